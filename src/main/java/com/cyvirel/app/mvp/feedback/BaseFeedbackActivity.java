package com.cyvirel.app.mvp.feedback;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.inject.ObjectSupplier;
import base.BaseMvpActivity;
import feedback.FeedbackPresenter;
import feedback.FeedbackView;

/**
 * Base of the feedback page in Hilt's style: the activity's component injects the page's
 * members before the presenter is asked for; the toolbar's help icon shows the page's guides
 * and confirming a sent message closes the page.
 */
public abstract class BaseFeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackView {
    public boolean injected = false;

    public abstract FeedbackPresenter providePresenter();

    @Override
    public FeedbackPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((FeedbackActivityInjector) component).injectFeedbackActivity((FeedbackActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void showHelp() {
        showHelpGuides();
    }

    public void onSuccessConfirmed() {
        finish();
    }
}
