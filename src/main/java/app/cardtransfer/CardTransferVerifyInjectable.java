/*
 * Declares one inject method that takes a CardTransferVerifyActivity.
 */
package app.cardtransfer;

import com.cyvirel.app.mvp.transfer.CardTransferVerifyActivity;

public interface CardTransferVerifyInjectable {
    void inject(CardTransferVerifyActivity fragment);
}
