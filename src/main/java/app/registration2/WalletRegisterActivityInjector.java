/*
 * Contract for filling a WalletRegisterActivity's dependencies in one call.
 */
package app.registration2;

import com.cyvirel.app.mvp.wallet.register.WalletRegisterActivity;

public interface WalletRegisterActivityInjector {

    void injectWalletRegisterActivity(WalletRegisterActivity walletRegisterActivity);
}
