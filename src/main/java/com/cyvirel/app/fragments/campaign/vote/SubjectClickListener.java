package com.cyvirel.app.fragments.campaign.vote;

import android.view.View;
import android.widget.AdapterView;

/** A tapped subject row becomes the chosen subject; the list redraws its checkboxes. */
final class SubjectClickListener implements AdapterView.OnItemClickListener {

    private final SeShowSubjectListFragment fragment;

    SubjectClickListener(SeShowSubjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.selectedPosition = position;
        fragment.adapter.notifyDataSetChanged();
    }
}
