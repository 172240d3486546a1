package ir.welvotra.android.registration.reverification;

/**
 * Injects the re-verification screen's members; the activity's component implements it.
 */
public interface ReVerificationComponent {
    void inject(ReVerificationActivity activity);
}
