/*
 * Payment screen contract adding progress, button text, keyboard and error display, plus access to
 * the ThemeController.
 */
package app.cardtransfer;

import ui.theme.ThemeController;

import com.cyvirel.app.mvp.payment.PaymentScreenView;

public interface PaymentCardTransferView extends PaymentScreenView {
    void onPaymentStart();
    void hideKeyboard();
    void setProgressVisible(boolean z);
    void setButtonText(String str);
    void showPaymentError(String str, boolean z, boolean z2);
    ThemeController getPaymentModel();
}
