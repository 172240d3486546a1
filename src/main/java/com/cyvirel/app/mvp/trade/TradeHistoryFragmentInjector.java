package com.cyvirel.app.mvp.trade;

import androidx.fragment.app.Fragment;

import app.componentmanager.ComponentManager;
import app.componentmanager.ComponentStore;
import app.inject.ObjectSupplier;

/**
 * Injects the presenters of the account's deposit and receive history lists; inject(fragment)
 * asks the host activity's component for the fragment's component.
 */
public interface TradeHistoryFragmentInjector {
    void injectTradeMyAccountDepositHistoryFragment(TradeMyAccountDepositHistoryFragment fragment);

    void injectTradeMyAccountReceiveHistoryFragment(TradeMyAccountReceiveHistoryFragment fragment);

    static TradeHistoryFragmentInjector of(Fragment fragment) {
        Object activityComponent = ((ComponentStore.Dependencies) ((ObjectSupplier) fragment.requireActivity().getApplication())
                .provideValue()).activityComponent(fragment.requireActivity());
        return (TradeHistoryFragmentInjector) ((ComponentManager.Dependencies) activityComponent).fragmentComponent(fragment);
    }
}
