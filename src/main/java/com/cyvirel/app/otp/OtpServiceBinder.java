package com.cyvirel.app.otp;

import android.os.Bundle;

/**
 * What a client gets when it binds the OTP module's service (ir.welvotra.android.core.otp.service.OtpService).
 * The type is an OtpType id ("NESHAAN", "CARD_PIN1", "CARD_PIN2"); bin and last4 name the card of a
 * card OTP and are null for the NESHAAN OTP.
 */
public interface OtpServiceBinder {

    /**
     * "key_bundle_status" holds an OtpStatus value; "key_flow_type" the registered OTP's flow type
     * (a Bank.FlowType id), when there is one.
     */
    Bundle getOtpStatus(String otpType, String bin, String last4);

    /**
     * "get_otp_pending_intent" holds the PendingIntent that opens the OTP screen to register the OTP.
     */
    Bundle registerOtp(String otpType, String bin, String last4, boolean forceLogin);

    /**
     * "get_otp_pending_intent" holds the PendingIntent that opens the OTP screen to make a code.
     */
    Bundle getOtp(String otpType, String bin, String last4, boolean forceLogin);
}
