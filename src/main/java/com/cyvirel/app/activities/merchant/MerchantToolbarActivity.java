package com.cyvirel.app.activities.merchant;

import android.os.Bundle;

import di.module.SettingsStore;

/**
 * The merchant pages' base under the name some of them use: the settings store as preferenceStore.
 */
public abstract class MerchantToolbarActivity extends MerchantBaseActivity {
    public SettingsStore preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceStore = preferences;
    }
}
