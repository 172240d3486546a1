/*
 * Shows an error message together with its numeric error code.
 */
package com.cyvirel.app.mvp.wallet;

public interface WalletErrorView {

    void showErrorCode(String errorMessage, int errorCode);
}
