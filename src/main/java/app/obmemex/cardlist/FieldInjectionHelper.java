package app.obmemex.cardlist;

import app.base.LanguageManager;

public abstract class FieldInjectionHelper{
   
    /**
     * Assigns the manager to the sheet's router field. A null is stored as is.
     */
    public static void setManager(CardNameSheet fragment, LanguageManager languageManager) {
	fragment.router = languageManager;
    }

}
