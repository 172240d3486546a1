package com.cyvirel.app.activities.merchant;

import android.os.Bundle;

import app.di.PaymentApplication;
import base.AppBaseActivity;
import di.module.SettingsStore;

/**
 * Plain screen of the older merchant pages: the app's settings store as preferences (the current
 * merchant code), the default toolbar and loading cover, and whether the page is going away.
 */
public abstract class MerchantBaseActivity extends AppBaseActivity {
    public SettingsStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = PaymentApplication.getComponent().getSettingsStore();
        super.onCreate(savedInstanceState);
    }

    public boolean isFinishingOrDestroyed() {
        return isActivityDestroyed();
    }

    /** The same check under the name some of the pages use. */
    public boolean isActivityFinished() {
        return isFinishingOrDestroyed();
    }
}
