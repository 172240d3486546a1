/*
 * Assigns a LanguageManager into the languageManager field of a MobileFragment, null included,
 * with no other checks.
 */
package app.ui.registration;

import ir.welvotra.android.registration.fragmengts.mobile.MobileFragment;

import app.base.LanguageManager;

public abstract class MobileFragmentFieldSetter{
   
    public static void setManager(MobileFragment fragment, LanguageManager languageManager) {
	fragment.languageManager = languageManager;
    }

}
