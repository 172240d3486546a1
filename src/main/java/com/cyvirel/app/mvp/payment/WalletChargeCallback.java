/*
 * Empty alias for WalletChargePresenter.WalletComponentProvider that adds no methods.
 */
package com.cyvirel.app.mvp.payment;

public interface WalletChargeCallback extends WalletChargePresenter.WalletComponentProvider {
}
