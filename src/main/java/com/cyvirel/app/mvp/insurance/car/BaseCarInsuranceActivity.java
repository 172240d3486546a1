package com.cyvirel.app.mvp.insurance.car;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.di.ActivityComponentImpl;
import app.inject.ObjectSupplier;
import base.AppBaseActivity;
import shared.core.app.presentation.insurance.base.BaseInsurancePresenter;

/**
 * Base of the car insurance status page: the activity's component injects the page (its
 * presenter) before the page is built in onActivityCreate; the presenter is attached to the page
 * when first asked for, and let go when the page is destroyed. Back goes through onBackClicked,
 * and the toolbar's help icon shows the page's guide.
 */
public abstract class BaseCarInsuranceActivity<P extends BaseInsurancePresenter> extends AppBaseActivity {
    public boolean injected = false;

    public abstract P createPresenter();

    public P getPresenter() {
        P presenter = createPresenter();
        if (presenter.getView() != this) {
            presenter.attachView(this, (CarInsuranceStatusView) this);
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((ActivityComponentImpl) component).injectCarInsuranceStatusActivity((CarInsuranceStatusActivity) this);
        }
        super.onCreate(savedInstanceState);
        onActivityCreate(savedInstanceState);
    }

    public void onActivityCreate(Bundle savedInstanceState) {
    }

    public void onBackClicked() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    public void showGuide() {
    }

    @Override
    protected void showHelp() {
        showGuide();
    }

    @Override
    public void onDestroy() {
        P presenter = createPresenter();
        if (presenter != null && presenter.getView() == this) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
