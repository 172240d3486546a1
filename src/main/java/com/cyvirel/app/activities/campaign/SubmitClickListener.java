package com.cyvirel.app.activities.campaign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyvirel.app.models.campaign.vote.Answer;
import com.cyvirel.app.models.campaign.vote.VoteSubjectAnswer;
import com.cyvirel.app.utils.Json;

import java.util.ArrayList;

/**
 * The submit button: the chosen answers of the subject's questions, as the subject's
 * VoteSubjectAnswer, go back to the opener ("vote_answers", JSON) and the page closes.
 */
final class SubmitClickListener implements View.OnClickListener {

    private final SeShowQuestionsActivity activity;

    SubmitClickListener(SeShowQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VoteSubjectAnswer vote = new VoteSubjectAnswer();
        vote.campaignId = activity.voteFragment.campaignId;
        vote.subjectId = activity.voteFragment.subjectId;
        vote.setAnswers(new ArrayList<>(activity.answers.values()));
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("vote_answers", Json.getGson().toJson(vote)));
        activity.finish();
    }
}
