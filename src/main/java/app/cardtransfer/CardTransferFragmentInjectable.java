/*
 * Declares one inject method that takes a CardTransferInquiryFragment.
 */
package app.cardtransfer;

public interface CardTransferFragmentInjectable {
    void inject(CardTransferInquiryFragment fragment);
}
