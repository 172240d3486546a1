/*
 * Four input modes that OtpInput.setInnerEditInputType applies to the edit text.
 */
package ir.welvotra.android.core.otp.widgets;

public enum OtpInput$Companion$EnumEditTextType {
    PASSWORD,
    TEXT,
    CARD,
    NUMBER
}
