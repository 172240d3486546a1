/*
 * Sole setter stores a LanguageManager into a FilterBottomSheetFragment's languageManager,
 * overwriting any earlier value and accepting null.
 */
package app.feature.delta;

import app.base.LanguageManager;
import ir.welvotra.android.galrador.presentation.internetpackage.FilterBottomSheetFragment;

public abstract class InternetPackageInjector {

    public static void injectAppConfig(FilterBottomSheetFragment target, LanguageManager dependency) {
        target.languageManager = dependency;
    }
}
