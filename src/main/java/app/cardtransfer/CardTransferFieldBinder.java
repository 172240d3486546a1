/*
 * Static setters that inject dependencies into CardTransferInquiryFragment by writing its fields
 * directly. Each setter assigns exactly one field, and the parameter and field names do not always
 * match. The setters do no checking, so null simply overwrites the field. They must run before the
 * fragment uses those fields. The presenter set here is the CardTransferPresenter2 instance the
 * fragment talks to.
 */
package app.cardtransfer;

import app.config5.ConfigStore;
import app.frequently.FrequentlyDestCardDao;
import di.module.AppDatabaseHelper;
import ir.welvotra.android.appayment.card.CardDao;
import ui.theme.ThemeController;

public abstract class CardTransferFieldBinder {
    public static void setInquiryResult(CardTransferInquiryFragment fragment, ConfigStore value) {
        fragment.appVersionProvider = value;
    }

    public static void setLoginHelper(CardTransferInquiryFragment fragment, AppDatabaseHelper value) {
        fragment.requestHelper = value;
    }

    public static void setCardSelector(CardTransferInquiryFragment fragment, CardDao cardSelector) {
        fragment.cardSelector = cardSelector;
    }

    public static void setTransferRequest(CardTransferInquiryFragment fragment, CardTransferPresenter2 presenter) {
        fragment.presenter2 = presenter;
    }

    public static void setCardProfile(CardTransferInquiryFragment fragment, FrequentlyDestCardDao value) {
        fragment.transferSettings = value;
    }

    public static void setPaymentData(CardTransferInquiryFragment fragment, ThemeController value) {
        fragment.deviceInfo = value;
    }
}
