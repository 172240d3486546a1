package ir.welvotra.android.core.otp.models;

/**
 * Nineteen screen and sheet destinations, from Onboarding through WipeDataMessage, as plain
 * constants with no data.
 */
public enum Page {
    Onboarding,
    Banks,
    Otps,
    ChooseAuth,
    RegisterPattern,
    RegisterPassword,
    TakePattern,
    TakePassword,
    SmsVerification,
    QR,
    Settings,
    LockScreenPassword,
    LockScreenPattern,
    TwoPartToken,
    SelectCard,
    Token,
    Empty,
    SuccessRegisterCredentialBottomSheet,
    WipeDataMessage
}
