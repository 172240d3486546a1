/*
 * Base fragment that takes a NAPListener from a host that implements it and applies language
 * settings on create. It shows and hides progress through an APBaseActivity host and offers a
 * no-internet dialog. It also keeps viewDestroyed, which is volatile so that reads from other
 * threads see the latest value.
 */
package com.cyvirel.app.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.cyvirel.app.activities.APBaseActivity;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.dorlerio.aspardproject.app.R;

import core.app.base.fragment.NAPListener;
import app.logging.AppLogger;
import modules.app.core.util.LanguageSettings;

public class NAPFragment extends Fragment {

    public NAPListener listener;
    public volatile boolean viewDestroyed;

    public void showProgressDialog() {
        try {
            ((APBaseActivity) getActivity()).enableTransitions();
        } catch (Exception ex_) {
            AppLogger.logException(ex_);
        }
    }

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
        // With a host that does not implement NAPListener, listener stays null and getListener
        // returns null.
        if(context instanceof NAPListener) {
            this.listener = (NAPListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, and the activity is passed as both arguments.
        LanguageSettings.apply(getActivity(), getActivity());
    }

    @Override
    public void onDestroyView() {
        // Set before super.onDestroyView, so the flag is already true during teardown. It turns
        // false again only in onResume, so a recreated view reports destroyed until the fragment
        // resumes.
        this.viewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        this.viewDestroyed = false;
        super.onResume();
    }

    public void showNoInternetDialog() {
        AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
        builder.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_ERROR;
        builder.confirmText = getString(R.string.confirm);
        builder.body = getString(R.string.err_no_internet_connection);
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        builder.show(getChildFragmentManager(), "");
    }

    public NAPListener getListener() {
        return listener;
    }

    public boolean isViewDestroyed() {
        return viewDestroyed;
    }
}
