/*
 * Base fragment whose subclasses supply a layout id and an initViews step. It inflates the layout,
 * applies the app font, binds ButterKnife fields and then calls initViews, so the bound fields are
 * ready when initViews runs. Progress calls go to the host cast as APBaseActivity, and any
 * failure, such as a host of another type or no host, is logged instead of thrown. On attach it
 * registers itself with a SingleFragmentActivity host, and startActivity calls go through the host
 * activity.
 */
package com.cyvirel.app.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyvirel.app.App;
import com.cyvirel.app.activities.APBaseActivity;
import com.cyvirel.app.activities.SingleFragmentActivity;

import modules.app.core.util.FontManager;
import app.logging.AppLogger;
public abstract class ApBaseFragment extends NAPFragment {

    public void setProgressVisible(boolean visible) {
        try {
            ((APBaseActivity) getActivity()).setLoading(visible);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void showProgressDialog() {
        try {
            ((APBaseActivity) getActivity()).enableTransitions();
        } catch (Exception ex_) {
            AppLogger.logException(ex_);
        }
    }

    @Override
    public void hideProgressDialog() {
        try {
            ((APBaseActivity) getActivity()).showDefaultLoading();
        } catch (Exception ex_) {
            AppLogger.logException(ex_);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Only a SingleFragmentActivity host is told about this fragment; other hosts are left
            // alone.
            if(context instanceof SingleFragmentActivity) {
                ((SingleFragmentActivity) context).setFragment(this);
            }
        } catch (Exception ex_) {
            AppLogger.logException(ex_);
        }
    }

    /**
     * The launch data of this type the host handed in the arguments (the campaign pages' launch
     * params put each under its class name), or null.
     */
    public <T> T getFragmentData(Class<T> type) {
        Bundle arguments = getArguments();
        Object data = arguments == null ? null : arguments.getSerializable(type.getName());
        // isInstance is false for null, so missing arguments, a missing key and a value of another
        // type all give null instead of a ClassCastException.
        return type.isInstance(data) ? type.cast(data) : null;
    }

    public abstract int getLayoutResId();

    public abstract void initViews(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FontManager.applyFont(view);
        // Binding runs after the font pass and before initViews, which may use the bound fields.
        ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);
    }


    @Override
    public void startActivity(Intent intent) {
        // Goes through the activity, so calling this while detached, when getActivity() is null,
        // throws a NullPointerException.
        getActivity().startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        // Below Jelly Bean the call does nothing, so the intent is dropped rather than started
        // without options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().startActivity(intent, options);
        }
    }

}
