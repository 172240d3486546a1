/*
 * Base activity paired with a presenter. The subclass builds the presenter in createPresenter;
 * onCreate attaches the activity to it as both context and view, and onDestroy detaches it. Error
 * messages appear as a transaction-error announce dialog with a confirm button.
 */
package com.cyvirel.app.base;

import android.os.Bundle;

import com.cyvirel.app.activities.APBaseActivity;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.dorlerio.aspardproject.app.R;

import app.core.main.mvp.BasePresenter;
import app.core.main.mvp.MvpView;

public abstract class BaseMVPActivity<P extends BasePresenter> extends APBaseActivity implements MvpView {

    public P presenter;

    /**
     * May return null. Every use here checks for that, so an activity without a presenter still
     * works.
     */
    abstract public P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the presenter attaches to an initialised activity. Until
        // then getPresenter returns null.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public boolean isClosing() {
        return finishing;
    }


    @Override
    public void showErrorMessage(String message) {
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_ERROR;
        builder.body = message;
        builder.confirmText = getString(R.string.confirm);
        builder.showFromContext(this, "");
    }

    public P getPresenter() {
        return presenter;
    }
}
