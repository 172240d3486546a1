/*
 * Two credential kinds a user can choose: password or pattern.
 */
package ir.welvotra.android.core.otp.models;

public enum AuthenticationType {
    Password,
    Pattern
}
