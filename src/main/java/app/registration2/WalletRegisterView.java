/*
 * Wallet registration screen callbacks: two progress shows with one hide, failure, a message
 * string and a NotReiterationInfo dialog, plus Reporter's methods.
 */
package app.registration2;

import app.resources14.Reporter;

public interface WalletRegisterView extends Reporter {

    void hideProgress();

    void onFailure();

    void showDialog(NotReiterationInfo notReiterationInfo);

    void showMessage(String message);

    void showProgress();

    void showProgress2();
}
