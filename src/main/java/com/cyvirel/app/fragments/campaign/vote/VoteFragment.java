package com.cyvirel.app.fragments.campaign.vote;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.cyvirel.app.models.campaign.vote.sync.QuestionSyncData;

import java.util.ArrayList;
import java.util.List;

/**
 * The vote of one subject: its campaign and subject ids and its questions, read from the
 * "activity_data" bundle that the subject list hands on.
 */
public class VoteFragment extends Fragment {

    public long campaignId;
    public long subjectId;
    public List<QuestionSyncData> questions = new ArrayList<>();

    public void loadFromBundle(Bundle bundle) {
        campaignId = bundle.getLong("campaign_id");
        subjectId = bundle.getLong("subject_id");
        questions = new ArrayList<>();
        for (Parcelable question : bundle.getParcelableArray("questions")) {
            questions.add((QuestionSyncData) question);
        }
    }
}
