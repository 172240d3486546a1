package ir.welvotra.android.registration.update;

/**
 * Injects the profile-completion screen's members; the activity's component implements it.
 */
public interface UpdateRegistrationComponent {
    void inject(UpdateRegistrationActivity activity);
}
