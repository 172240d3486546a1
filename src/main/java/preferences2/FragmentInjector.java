/*
 * Injection entry point, obtained by casting the generated component, that fills a preference
 * fragment's members.
 */
package preferences2;

import ir.welvotra.android.core.beltavik.presentation.preference.PreferenceFragment;

public interface FragmentInjector {
    void injectPreferenceFragment(PreferenceFragment preferenceFragment);
}
