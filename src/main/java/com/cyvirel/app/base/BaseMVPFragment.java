/*
 * Base fragment whose presenter lives as long as its view. The presenter is created and attached
 * when the view is built and detached when the view is destroyed. The view is the subclass's
 * getLayoutResId layout, and errors show the same transaction-error dialog as the activity base,
 * opened from the host activity.
 */
package com.cyvirel.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.dorlerio.aspardproject.app.R;

import app.core.main.mvp.BasePresenter;
import app.core.main.mvp.MvpView;

public abstract class BaseMVPFragment<P extends BasePresenter> extends ApBaseFragment implements MvpView {

    public P presenter;

    abstract public P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is built each time the view is created, so nothing held by the previous
        // presenter carries over when the view is rebuilt.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(getActivity(), this);

        // The layout comes only from getLayoutResId; super.onCreateView is not called.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public boolean isClosing() {
        // Tied to the view rather than the fragment, in line with the presenter being detached in
        // onDestroyView.
        return isViewDestroyed();
    }


    @Override
    public void showErrorMessage(String message) {
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_ERROR;
        builder.body = message;
        builder.confirmText = getString(R.string.confirm);
        builder.showFromContext(getActivity(), "");
    }

    public P getPresenter() {
        return presenter;
    }
}
