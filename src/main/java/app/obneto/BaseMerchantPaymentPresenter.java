/*
 * Joins the merchant payment contract to the shared presenter base, passing the language manager
 * through.
 */
package app.obneto;

import app.base.LanguageManager;
import app.resources11.Presenter;

public abstract class BaseMerchantPaymentPresenter extends Presenter implements MerchantPaymentContract {
    public BaseMerchantPaymentPresenter(LanguageManager languageManager) {
        super(languageManager);
    }
}
