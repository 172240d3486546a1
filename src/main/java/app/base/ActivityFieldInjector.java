/*
 * Static setter that stores the given language manager in the activity's public languageManager
 * field.
 */
package app.base;

import ir.welvotra.android.core.i18n.LocalizedActivity;

public abstract class ActivityFieldInjector {

    public static void injectActivityField(LocalizedActivity activity, LanguageManager languageManager) {
        activity.languageManager = languageManager;
    }

}
