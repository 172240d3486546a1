package com.cyvirel.app.mvp.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.base.LanguageManager;
import app.componentmanager.ComponentStore;
import app.inject.ObjectSupplier;

/**
 * Base of the older settings screen: the activity's component injects the screen's members
 * before its onCreate body runs. Back goes to handleBack, which pops one fragment of the back stack.
 */
public abstract class BaseSettingsActivity extends AppCompatActivity {
    public boolean injected = false;
    public LanguageManager languageManager;
    /** True while the screen is in the foreground (set from onResume). */
    public boolean screenActive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((SettingsActivityInjector) component).injectSettingsActivity((SettingsActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void handleBack() {
        getSupportFragmentManager().popBackStack();
    }

    public void finishScreen() {
        finish();
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public void updateScreenState(boolean active) {
        screenActive = active;
    }
}
