/*
 * Declares one inject method that takes a CardTransferInquiryActivity.
 */
package app.cardtransfer;

import com.cyvirel.app.mvp.transfer.CardTransferInquiryActivity;

public interface CardTransferInquiryInjectable {
    void inject(CardTransferInquiryActivity fragment);
}
