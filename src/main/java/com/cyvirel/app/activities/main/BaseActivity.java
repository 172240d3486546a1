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
 * and setBackEnabled shows or hides the toolbar's back button. The older transaction list sets up a toolbar
 * with a title, a left and a right icon, each running its own step, and changes the three later (0 hides one).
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
            if (this instanceof com.cyvirel.app.activities.transaction.TransactionListActivity) {
                ((com.cyvirel.app.activities.transaction.TransactionListInjector) component)
                        .injectTransactionListActivity((com.cyvirel.app.activities.transaction.TransactionListActivity) this);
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

    public void setupMultiItemToolbar(int toolbarId, int titleId, int leftIconId, int rightIconId,
                                      functions.Callback leftAction, functions.Callback rightAction,
                                      functions.Callback titleAction) {
        setupToolbarWithActions(toolbarId, titleId, rightIconId, leftIconId,
                toolbarAction(rightAction), toolbarAction(leftAction), toolbarAction(titleAction));
        setToolbarTitleRes(titleId);
        setToolbarLeftIcon(leftIconId);
        setToolbarRightIcon(rightIconId);
    }

    private static modules.app.core.ui.toolbar.ToolbarAction toolbarAction(final functions.Callback step) {
        return new modules.app.core.ui.toolbar.ToolbarAction() {
            @Override
            public void onToolbarAction(android.app.Activity activity, View view) {
                if (step != null) {
                    step.call();
                }
            }
        };
    }

    public void setToolbarTitleRes(int titleId) {
        if (titleId == 0) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        } else {
            setTitleText(titleId);
        }
    }

    public void setToolbarLeftIcon(int iconId) {
        if (iconId == 0) {
            if (leftImage != null) {
                leftImage.setVisibility(View.GONE);
            }
        } else {
            setLeftImage(iconId);
        }
    }

    public void setToolbarRightIcon(int iconId) {
        if (rightImage != null) {
            rightImage.setVisibility(iconId == 0 ? View.GONE : View.VISIBLE);
        }
        setRightImage(iconId);
    }
}
