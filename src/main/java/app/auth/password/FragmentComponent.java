package app.auth.password;

/**
 * Injects dependencies into PasswordVerifyFragment2 once it is attached.
 */
public interface FragmentComponent {
    void inject(PasswordVerifyFragment2 fragment);
}
