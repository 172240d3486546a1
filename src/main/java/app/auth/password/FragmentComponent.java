package app.auth.password;

/**
 * Injects dependencies into PasswordVerifyFragment once it is attached.
 */
public interface FragmentComponent {
    void inject(password.PasswordVerifyFragment fragment);
}
