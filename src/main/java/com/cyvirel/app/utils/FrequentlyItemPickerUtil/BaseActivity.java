package com.cyvirel.app.utils.FrequentlyItemPickerUtil;

import app.componentmanager.ComponentStore;
import app.di.ActivityComponentImpl;
import app.inject.ObjectSupplier;
import app.resources11.BaseToolbarActivity;

/**
 * Base of the older frequently item picker: a toolbar screen whose component also injects the
 * picker's own members, and whose back press and up button end in handleBack.
 */
public abstract class BaseActivity extends BaseToolbarActivity {

    @Override
    public void onComponentReady() {
        boolean first = !injected;
        super.onComponentReady();
        if (first && this instanceof FrequentlyItemPickerActivity) {
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((ActivityComponentImpl) component).injectFrequentlyItemPickerActivity((FrequentlyItemPickerActivity) this);
        }
    }

    /** What a back press does; by default the toolbar screen's back handling. */
    public void handleBack() {
        super.handleBackPressed();
    }

    @Override
    public void handleBackPressed() {
        handleBack();
    }

    /** Closes the screen as a back press does. */
    public void finishScreen() {
        handleBack();
    }
}
