/*
 * Assigns a LanguageManager into the languageManager field of an InviteCodeBottomSheet directly,
 * null included, with no other checks.
 */
package app.ui.registration;

import ir.welvotra.android.registration.fragmengts.mobile.InviteCodeBottomSheet;

import app.base.LanguageManager;

public abstract class RegistrationFieldSetter{
   
    public static void setManager(InviteCodeBottomSheet fragment, LanguageManager languageManager) {
	fragment.languageManager = languageManager;
    }
}
