package com.cyvirel.app.mvp.imeiInquiry;

import android.os.Bundle;

import com.dorlerio.aspardproject.app.R;

import app.componentmanager.ComponentStore;
import app.core.main.mvp.BasePresenter;
import app.dialog2.MessageDialog;
import app.inject.ObjectSupplier;
import base.BaseMvpActivity;
import base.BaseView;

/**
 * Base of the IMEI inquiry page in Hilt's style: the activity's component injects the page's
 * members before the presenter is asked for; the page is built in onActivityCreate; the toolbar's
 * help icon shows the page's guide.
 */
public abstract class BaseImeiInquiryActivity<P extends BasePresenter> extends BaseMvpActivity<P> implements BaseView {
    public boolean injected = false;

    public abstract void showGuide();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((ImeiInquiryActivityInjector) component).injectImeiInquiryActivity((ImeiInquiryActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        onActivityCreate(savedInstanceState);
    }

    public void onActivityCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void showHelp() {
        showGuide();
    }

    @Override
    public void showMessage(String title, String message) {
        MessageDialog.newInstance(1, title, message, getString(R.string.ap_general_confirm))
                .show(getSupportFragmentManager(), "");
    }
}
