/*
 * Static helpers that write dependencies straight into the public fields of a
 * FrequentlyOptionBottomSheet, one field per method. None of them reads or checks state, so they
 * can run in any order. A null argument is stored as given, and a repeated call overwrites the
 * earlier value.
 */
package app.cardmanagement;

import app.api.ServiceFactory;
import app.backup.BackupRestoreManager;
import app.frequently.FrequentlyCommonDao;
import app.frequently.FrequentlyDestCardDao;
import app.frequently.FrequentlyMerchantDao;
import app.frequently.FrequentlyMobileDao;
import app.frequently.FrequentlyPersonDao;
import app.frequently.FrequentlyPhoneDao;

import com.cyvirel.app.activities.card.FrequentlyOptionBottomSheet;

import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.card.CardManager;

import reflection.ClassResolver;

public abstract class CardFragmentFieldInjector {
    /**
     * Stores the ClassResolver in appNavigation. In every method here the field set is the one
     * assigned in the body, not the one the method name suggests.
     */
    public static void setPresenter(FrequentlyOptionBottomSheet instance, ClassResolver classResolver) {
        instance.appNavigation = classResolver;
    }

    /**
     * The BackupRestoreManager goes to backupRestoreManager.
     */
    public static void setViewModel(FrequentlyOptionBottomSheet instance, BackupRestoreManager backupRestoreManager) {
        instance.backupRestoreManager = backupRestoreManager;
    }

    /**
     * The CardManager goes to cardManager.
     */
    public static void setCardRepository(FrequentlyOptionBottomSheet instance, CardManager cardManager) {
        instance.cardManager = cardManager;
    }

    /**
     * The CardDao goes to cardRepository. Together with setCardRepository this fills two different
     * fields, so both calls are needed.
     */
    public static void setCardHelper(FrequentlyOptionBottomSheet instance, CardDao cardDao) {
        instance.cardRepository = cardDao;
    }

    /**
     * The FrequentlyDestCardDao is kept in destCardRepo.
     */
    public static void setCallback(FrequentlyOptionBottomSheet instance, FrequentlyDestCardDao frequentlyDestCardDao) {
        instance.destCardRepo = frequentlyDestCardDao;
    }

    /**
     * The ServiceFactory is kept in doctorNetwork.
     */
    public static void setErrorHandler(FrequentlyOptionBottomSheet instance, ServiceFactory serviceFactory) {
        instance.doctorNetwork = serviceFactory;
    }

    /**
     * The frequent common, merchant, mobile, person and phone DAOs each go to their matching
     * frequently*Repo field.
     */
    public static void setAnalytics(FrequentlyOptionBottomSheet instance, FrequentlyCommonDao frequentlyCommonDao) {
        instance.frequentlyCommonRepo = frequentlyCommonDao;
    }

    public static void setNavigator(FrequentlyOptionBottomSheet instance, FrequentlyMerchantDao frequentlyMerchantDao) {
        instance.frequentlyMerchantRepo = frequentlyMerchantDao;
    }

    public static void setDialogProvider(FrequentlyOptionBottomSheet instance, FrequentlyMobileDao frequentlyMobileDao) {
        instance.frequentlyMobileRepo = frequentlyMobileDao;
    }

    public static void setCardResolver(FrequentlyOptionBottomSheet instance, FrequentlyPersonDao frequentlyPersonDao) {
        instance.frequentlyPersonRepo = frequentlyPersonDao;
    }

    public static void setCardListener(FrequentlyOptionBottomSheet instance, FrequentlyPhoneDao frequentlyPhoneDao) {
        instance.frequentlyPhoneRepo = frequentlyPhoneDao;
    }
}
