package app.auth.otp;

/**
 * Injects the OTP sheet (OtpFragment) once it is attached.
 */
public interface OtpInjector {
    void inject(app.password.otp.OtpFragment sheet);
}
