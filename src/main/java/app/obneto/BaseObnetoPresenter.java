package app.obneto;

import app.base.LanguageManager;
import app.resources11.Presenter;

/**
 * Joins the obneto contract to the shared presenter base, which needs the language manager.
 */
public abstract class BaseObnetoPresenter extends Presenter implements ObnetoPresenter {
    public BaseObnetoPresenter(LanguageManager languageManager) {
        super(languageManager);
    }
}
