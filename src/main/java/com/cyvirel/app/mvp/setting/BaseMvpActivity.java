package com.cyvirel.app.mvp.setting;

import android.os.Bundle;
import android.view.View;

import com.dorlerio.aspardproject.app.R;

import app.componentmanager.ComponentStore;
import app.core.main.mvp.BasePresenter;
import app.inject.ObjectSupplier;

/**
 * Base of the settings pages in Hilt's style: the activity's component injects the page's members
 * before the presenter is asked for. A back press goes to handleBackPressed, which pages override
 * to step back inside themselves; the view's loading is the screen's loading overlay.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends base.BaseMvpActivity<P> {
    public boolean injected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            if (this instanceof PhoneAssignCardActivity) {
                ((PhoneAssignCardActivityInjector) component).injectPhoneAssignCardActivity((PhoneAssignCardActivity) this);
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * A page's layout with the default toolbar gets it set up (without the help icon), so the
     * page's title shows on it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (findViewById(R.id.toolbar_default) != null) {
            setupToolbarWithHelp(R.id.toolbar_default, false);
        }
    }

    /**
     * The view with this id, or null when the layout has none.
     */
    public View findOptionalView(int id) {
        return findViewById(id);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    public void handleBackPressed() {
        super.onBackPressed();
    }

    public void showLoading() {
        setLoading(true);
    }

    public void hideLoading() {
        setLoading(false);
    }
}
