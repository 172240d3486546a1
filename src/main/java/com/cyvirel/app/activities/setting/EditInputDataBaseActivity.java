package com.cyvirel.app.activities.setting;

import android.os.Bundle;

import com.cyvirel.app.App;

/**
 * Base of the saved-input edit page in Hilt's style: the page's card manager is set from the
 * app's component before the page is built.
 */
public abstract class EditInputDataBaseActivity extends base.AppBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EditInputDataActivity page = (EditInputDataActivity) this;
        if (page.cardManager == null) {
            page.cardManager = App.getComponent().getCardDataSource();
        }
        super.onCreate(savedInstanceState);
    }
}
