/*
 * Static setter that assigns a CardTransferVerifyPresenter to a CardTransferVerifyActivity's
 * presenter10 field, overwriting any earlier value.
 */
package app.cardtransfer;

import com.cyvirel.app.mvp.transfer.CardTransferVerifyActivity;
import com.cyvirel.app.mvp.transfer.CardTransferVerifyPresenter;

public abstract class CardTransferVerifyInjector {

    public static void setVerifyPresenter(CardTransferVerifyActivity fragment, CardTransferVerifyPresenter instance) {
        fragment.presenter10 = instance;
    }

}
