/*
 * Share presenter operations: building text from statements, opening a page, setting an id and
 * handling new intents.
 */
package com.cyvirel.app.mvp.wallet;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public interface WalletShareContract {

    String buildText(List statements);

    void openPage(String share, Activity activity);

    void setId(long message);

    void onNewIntent(Intent intent);
}
