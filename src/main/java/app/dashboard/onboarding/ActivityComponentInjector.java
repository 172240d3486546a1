/*
 * Injection entry point taking a WizardPageFragment; HiltPreferenceFragment casts its generated
 * component to this type.
 */
package app.dashboard.onboarding;

public interface ActivityComponentInjector {
    void injectFragment(WizardPageFragment wizardPageFragment);
}
