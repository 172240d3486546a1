package com.cyvirel.app.activities.setting;

import android.os.Bundle;

import com.cyvirel.app.App;

import ir.welvotra.android.appayment.card.CardSyncManager;

/**
 * Base of the saved-input list page in Hilt's style: the page's card manager and card sync are
 * set from the app's component before the page is built.
 */
public abstract class InputDataListBaseActivity extends base.AppBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InputDataListActivity page = (InputDataListActivity) this;
        if (page.cardManager == null) {
            page.cardManager = App.getComponent().getCardDataSource();
            page.syncManager = new CardSyncManager(page.cardManager);
        }
        super.onCreate(savedInstanceState);
    }
}
