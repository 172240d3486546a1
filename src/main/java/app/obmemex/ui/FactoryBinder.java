package app.obmemex.ui;

import app.base.LanguageManager;

/*
 * Assigns the languageManager field on the fragment.
 */
public abstract class FactoryBinder {
    /**
     * Despite the parameter name, the value is stored as languageManager.
     */
    public static void setFactory(QrAmountBottomSheet fragment, LanguageManager factory) {
        fragment.languageManager = factory;
    }
}
