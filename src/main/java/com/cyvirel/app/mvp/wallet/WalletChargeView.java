/*
 * Operations the charge screen calls on its presenter: opening the next page, handling a new
 * intent and attaching a tele request.
 */
package com.cyvirel.app.mvp.wallet;

import android.content.Intent;

import com.cyvirel.app.models.profile.tele.TeleRequest;

import java.util.HashMap;

public interface WalletChargeView {

    void openNextPage(Class cls, String chargedNumber, HashMap hostData, HashMap extraData);

    void onNewIntent(Intent intent);

    void setTeleRequest(TeleRequest teleRequest);

}
