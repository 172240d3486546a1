/*
 * Abstract base that ties the shared Presenter, built with a LanguageManager, to the
 * CardTransferView contract.
 */
package app.cardtransfer;

import app.base.LanguageManager;
import app.resources11.Presenter;

public abstract class BaseCardTransferPresenter extends Presenter implements CardTransferView {

    public BaseCardTransferPresenter(LanguageManager languageManager) {
        super(languageManager);
    }

}
