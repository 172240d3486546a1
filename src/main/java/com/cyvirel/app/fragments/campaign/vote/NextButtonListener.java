package com.cyvirel.app.fragments.campaign.vote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.activities.campaign.SeShowQuestionsActivity;
import com.cyvirel.app.models.campaign.vote.sync.SubjectSyncData;

/**
 * The next button: opens the chosen subject's questions (its campaign id, subject id and questions
 * in the "activity_data" bundle, as VoteFragment.loadFromBundle reads them). Without a chosen
 * subject nothing opens.
 */
final class NextButtonListener implements View.OnClickListener {

    private final SeShowSubjectListFragment fragment;

    NextButtonListener(SeShowSubjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.adapter == null || fragment.adapter.selectedPosition < 0) {
            return;
        }
        SubjectSyncData subject = (SubjectSyncData) fragment.adapter.getItem(fragment.adapter.selectedPosition);
        Bundle data = new Bundle();
        data.putLong("campaign_id", fragment.getSyncData().getCampaignId());
        data.putLong("subject_id", subject.getId());
        data.putParcelableArray("questions", subject.getQuestions());
        Intent intent = new Intent(fragment.getActivity(), SeShowQuestionsActivity.class);
        intent.putExtra("activity_data", data);
        fragment.startActivity(intent);
    }
}
