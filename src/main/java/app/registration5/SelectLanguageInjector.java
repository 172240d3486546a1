/*
 * Declares one inject method that takes a SelectLanguageFragment and returns nothing.
 */
package app.registration5;

import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment;

public interface SelectLanguageInjector {
    void inject(SelectLanguageFragment selectLanguageFragment);
}
