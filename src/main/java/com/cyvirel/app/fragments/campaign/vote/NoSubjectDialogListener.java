package com.cyvirel.app.fragments.campaign.vote;

import android.view.View;

/** The no-subject error's button: there is nothing to vote on, so the page closes. */
final class NoSubjectDialogListener implements View.OnClickListener {

    private final SeShowSubjectListFragment fragment;

    NoSubjectDialogListener(SeShowSubjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
