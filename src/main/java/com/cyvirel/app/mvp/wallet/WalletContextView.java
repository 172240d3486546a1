/*
 * Single callback that hands a Context to the view.
 */
package com.cyvirel.app.mvp.wallet;

import android.content.Context;

public interface WalletContextView {
    void showContext(Context context);
}
