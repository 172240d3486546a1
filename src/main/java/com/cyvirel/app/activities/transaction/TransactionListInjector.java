package com.cyvirel.app.activities.transaction;

import androidx.fragment.app.Fragment;

import app.componentmanager.ComponentStore;
import app.inject.ObjectSupplier;

/**
 * Injects the older transaction list and its list page from the host activity's component;
 * of(fragment) asks the application for that component.
 */
public interface TransactionListInjector {
    void injectTransactionListActivity(TransactionListActivity activity);

    void injectTransactionListFragment(TransactionListFragment fragment);

    static TransactionListInjector of(Fragment fragment) {
        return (TransactionListInjector) ((ComponentStore.Dependencies) ((ObjectSupplier) fragment.requireActivity().getApplication())
                .provideValue()).activityComponent(fragment.requireActivity());
    }
}
