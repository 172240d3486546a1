/*
 * Stores a LanguageManager into a SimTypeSelectBottomSheet's languageManager field, null included.
 */
package app.feature.delta;

import app.base.LanguageManager;

public abstract class SelectionFieldInjector {

    public static void injectField(SimTypeSelectBottomSheet target, LanguageManager dependency) {
        target.languageManager = dependency;
    }
}
