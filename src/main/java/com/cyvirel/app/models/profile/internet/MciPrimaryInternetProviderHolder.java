package com.cyvirel.app.models.profile.internet;

import android.app.Activity;

import app.base.LanguageManager;
import app.charge.launcher.OperatorRepository;
import app.holder.ItemRepository;
import app.holder.PaymentDestination;

import di.module.SettingsStore;

import java.util.List;

/**
 * The user's recent internet-package purchases: listed and repeated through the recent-transaction
 * provider that the application puts in PaymentDestination before this one is set.
 */
public class MciPrimaryInternetProviderHolder implements OperatorRepository {
    /**
     * At most this many recent purchases are listed.
     */
    private static final int RECENT_PURCHASE_COUNT = 10;

    private static ItemRepository recentTransactions() {
        return (ItemRepository) PaymentDestination.INSTANCE.getValue();
    }

    @Override
    public List getOperators() {
        return recentTransactions().getItems(RECENT_PURCHASE_COUNT);
    }

    /**
     * Repeats the stored purchase with this id.
     */
    @Override
    public void openOperator(long id, Activity activity, LanguageManager languageManager, SettingsStore settingsStore) {
        recentTransactions().openItem(id, activity);
    }
}
