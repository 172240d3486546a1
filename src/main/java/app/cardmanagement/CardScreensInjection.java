package app.cardmanagement;

import app.api.ServiceFactory;
import app.backup.BackupRestoreManager;
import app.frequently.FrequentlyCommonDao;
import app.frequently.FrequentlyDestCardDao;
import app.frequently.FrequentlyMerchantDao;
import app.frequently.FrequentlyMobileDao;
import app.frequently.FrequentlyPersonDao;
import app.frequently.FrequentlyPhoneDao;
import com.cyvirel.app.activities.card.CardManagementActivity;
import com.cyvirel.app.activities.card.FrequentlyOptionBottomSheet;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.card.CardManager;
import reflection.ClassResolver;
import ui.theme.ThemeController;

/**
 * Members injection of the card management screens: each method takes the screen and its
 * dependencies and sets them through the screen's field injector, for the activity component.
 */
public final class CardScreensInjection {

    private CardScreensInjection() {
    }

    public static void injectCardManagementActivity(CardManagementActivity activity, ThemeController themeController) {
        CardManagementActivityFieldInjector.setActivityHelper(activity, themeController);
    }

    public static void injectDestCardFragment(DestCardFragment fragment, FrequentlyDestCardDao frequentlyDestCardDao) {
        HolderFieldInjector.setHolderCallback(fragment, frequentlyDestCardDao);
    }

    public static void injectSourceCardFragment(SourceCardFragment fragment, CardManager cardManager, CardDao cardDao) {
        ViewHolderFieldInjector.setHolderRepository(fragment, cardManager);
        ViewHolderFieldInjector.setHolderHelper(fragment, cardDao);
    }

    public static void injectFrequentlyOptionBottomSheet(FrequentlyOptionBottomSheet sheet, ClassResolver classResolver,
            BackupRestoreManager backupRestoreManager, CardManager cardManager, CardDao cardDao,
            FrequentlyDestCardDao destCardDao, ServiceFactory serviceFactory, FrequentlyCommonDao commonDao,
            FrequentlyMerchantDao merchantDao, FrequentlyMobileDao mobileDao, FrequentlyPersonDao personDao,
            FrequentlyPhoneDao phoneDao) {
        CardFragmentFieldInjector.setPresenter(sheet, classResolver);
        CardFragmentFieldInjector.setViewModel(sheet, backupRestoreManager);
        CardFragmentFieldInjector.setCardRepository(sheet, cardManager);
        CardFragmentFieldInjector.setCardHelper(sheet, cardDao);
        CardFragmentFieldInjector.setCallback(sheet, destCardDao);
        CardFragmentFieldInjector.setErrorHandler(sheet, serviceFactory);
        CardFragmentFieldInjector.setAnalytics(sheet, commonDao);
        CardFragmentFieldInjector.setNavigator(sheet, merchantDao);
        CardFragmentFieldInjector.setDialogProvider(sheet, mobileDao);
        CardFragmentFieldInjector.setCardResolver(sheet, personDao);
        CardFragmentFieldInjector.setCardListener(sheet, phoneDao);
    }
}
