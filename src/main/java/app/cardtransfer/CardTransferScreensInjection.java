package app.cardtransfer;

import app.config5.ConfigStore;
import app.frequently.FrequentlyDestCardDao;
import app.security.BiometricHelper;
import com.cyvirel.app.mvp.transfer.CardTransferInquiryActivity;
import com.cyvirel.app.mvp.transfer.CardTransferVerifyActivity;
import com.cyvirel.app.mvp.transfer.CardTransferVerifyPresenter;
import di.module.AppDatabaseHelper;
import ir.welvotra.android.appayment.card.CardDao;
import reflection.ClassResolver;
import session.SessionSource;
import ui.theme.ThemeController;

/**
 * Members injection of the card transfer screens (inquiry activity and form, verify activity): each
 * method sets the screen's dependencies through its field injector, for the activity component.
 */
public final class CardTransferScreensInjection {

    private CardTransferScreensInjection() {
    }

    public static void injectCardTransferInquiryActivity(CardTransferInquiryActivity activity, ClassResolver classResolver,
            BiometricHelper deviceLockManager, SessionSource sessionSource) {
        CardTransferInquiryInjector.setInquiryHelper(activity, classResolver);
        CardTransferInquiryInjector.setInquiryListener(activity, deviceLockManager);
        CardTransferInquiryInjector.setInquiryCallback(activity, sessionSource);
    }

    public static void injectCardTransferVerifyActivity(CardTransferVerifyActivity activity, CardTransferVerifyPresenter presenter) {
        CardTransferVerifyInjector.setVerifyPresenter(activity, presenter);
    }

    public static void injectCardTransferInquiryFragment(CardTransferInquiryFragment fragment, ConfigStore configStore,
            AppDatabaseHelper databaseHelper, CardDao cardDao, CardTransferPresenter2 presenter,
            FrequentlyDestCardDao frequentlyDestCardDao, ThemeController themeController) {
        CardTransferFieldBinder.setInquiryResult(fragment, configStore);
        CardTransferFieldBinder.setLoginHelper(fragment, databaseHelper);
        CardTransferFieldBinder.setCardSelector(fragment, cardDao);
        CardTransferFieldBinder.setTransferRequest(fragment, presenter);
        CardTransferFieldBinder.setCardProfile(fragment, frequentlyDestCardDao);
        CardTransferFieldBinder.setPaymentData(fragment, themeController);
    }
}
