/*
 * Sets the cardManager field of a WalletWithdrawCardActivationCallback, taking the value from a
 * Provider each time injectMembers runs.
 */
package com.cyvirel.app.mvp.wallet.model;

import shared.app.core.managers.card.CardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletWithdrawCardActivationCallback_MembersInjector
        implements MembersInjector<WalletWithdrawCardActivationCallback> {
  public final Provider<CardManager> cardManagerProvider;

  public WalletWithdrawCardActivationCallback_MembersInjector(
      Provider<CardManager> cardManagerProvider) {
    this.cardManagerProvider = cardManagerProvider;
  }

  public static MembersInjector<WalletWithdrawCardActivationCallback> create(
      Provider<CardManager> cardManagerProvider) {
    return new WalletWithdrawCardActivationCallback_MembersInjector(cardManagerProvider);
  }

  @Override
  public void injectMembers(WalletWithdrawCardActivationCallback instance) {
    // A new get() on every injection, so the provider's scope decides whether callbacks share one
    // CardManager.
    injectCardManager(instance, cardManagerProvider.get());
  }

  /**
   * Static, so a component that already holds a CardManager can set it without a provider.
   */
  public static void injectCardManager(WalletWithdrawCardActivationCallback instance,
      CardManager cardManager) {
    instance.cardManager = cardManager;
  }
}
