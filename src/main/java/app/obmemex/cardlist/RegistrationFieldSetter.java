/*
 * Assigns a LanguageManager into the router field of a CardOptionsSheet, null included.
 */
package app.obmemex.cardlist;

import app.base.LanguageManager;

public abstract class RegistrationFieldSetter{
   
    public static void setManager(CardOptionsSheet fragment, LanguageManager languageManager) {
	fragment.router = languageManager;
    }

}
