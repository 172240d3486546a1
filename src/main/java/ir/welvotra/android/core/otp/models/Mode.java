/*
 * Five modes: register, get, show and delete an OTP, plus Unknown.
 */
package ir.welvotra.android.core.otp.models;

import java.io.Serializable;

public enum Mode implements Serializable {
    Register,
    GetOtp,
    ShowOtp,
    DeleteOtp,
    Unknown
}
