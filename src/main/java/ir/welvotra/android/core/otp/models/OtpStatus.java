/*
 * Result codes for OTP operations; each constant carries a string value identical to its own name,
 * returned by getValue.
 */
package ir.welvotra.android.core.otp.models;

public enum OtpStatus {
    UNSECURE("UNSECURE"),
    CANCELED("CANCELED"),
    SUCCESS("SUCCESS"),
    UNSUPPORTED("UNSUPPORTED"),
    DELETED("DELETED"),
    UNREGISTERED("UNREGISTERED"),
    REGISTERED("REGISTERED"),
    WRONGARGUMENT("WRONGARGUMENT"),
    ERROR("ERROR");

    public final String value;

    OtpStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
