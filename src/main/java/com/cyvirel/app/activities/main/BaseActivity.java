package com.cyvirel.app.activities.main;

import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.activities.APBaseActivity;
import com.dorlerio.aspardproject.app.R;

import app.base.LanguageManager;
import app.componentmanager.ComponentStore;
import app.inject.ObjectSupplier;
import di.module.SettingsStore;

/**
 * Base of the older main-package screens (the about page): the activity's component injects the
 * screen's members before its onCreate body runs; onContentReady runs once the content view is set,
 * and setBackEnabled shows or hides the toolbar's back button.
 */
public abstract class BaseActivity extends APBaseActivity {
    public boolean injected = false;
    public SettingsStore preferences;
    public LanguageManager languageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            if (this instanceof AboutUsActivity) {
                ((AboutUsActivityInjector) component).injectAboutUsActivity((AboutUsActivity) this);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentReady();
    }

    /** Runs right after the content view is set. */
    public void onContentReady() {
    }

    public void setBackEnabled(boolean enabled) {
        View back = findViewById(R.id.img_back);
        if (back != null) {
            back.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }
}
