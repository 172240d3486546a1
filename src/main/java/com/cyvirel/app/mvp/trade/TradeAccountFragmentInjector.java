package com.cyvirel.app.mvp.trade;

import androidx.fragment.app.Fragment;

import app.componentmanager.ComponentManager;
import app.componentmanager.ComponentStore;
import app.inject.ObjectSupplier;

/**
 * Injects the presenters of the trading account page and its deposit and receive history lists;
 * of(fragment) asks the host activity's component for the fragment's component.
 */
public interface TradeAccountFragmentInjector {
    void injectTradeMyAccountDepositHistoryFragment(TradeMyAccountDepositHistoryFragment fragment);

    void injectTradeMyAccountReceiveHistoryFragment(TradeMyAccountReceiveHistoryFragment fragment);

    void injectTradeMyAccountFragment(TradeMyAccountFragment fragment);

    static TradeAccountFragmentInjector of(Fragment fragment) {
        Object activityComponent = ((ComponentStore.Dependencies) ((ObjectSupplier) fragment.requireActivity().getApplication())
                .provideValue()).activityComponent(fragment.requireActivity());
        return (TradeAccountFragmentInjector) ((ComponentManager.Dependencies) activityComponent).fragmentComponent(fragment);
    }
}
