package com.cyvirel.app.fragments.campaign.vote;

import android.view.View;
import android.widget.AdapterView;

/** A tapped answer row becomes the question's chosen answer; the list redraws its checkboxes. */
final class AnswerClickListener implements AdapterView.OnItemClickListener {

    private final SeShowVotingFragment fragment;

    AnswerClickListener(SeShowVotingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.selectedPosition = position;
        fragment.adapter.notifyDataSetChanged();
    }
}
