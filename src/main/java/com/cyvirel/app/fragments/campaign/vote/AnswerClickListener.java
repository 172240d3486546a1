package com.cyvirel.app.fragments.campaign.vote;

import android.view.View;
import android.widget.AdapterView;

import com.cyvirel.app.activities.campaign.SeShowQuestionsActivity;
import com.cyvirel.app.models.campaign.vote.Answer;
import com.cyvirel.app.models.campaign.vote.sync.AnswerSyncData;

import java.util.HashSet;

/**
 * A tapped answer row becomes the question's chosen answer: the list redraws its checkboxes and
 * the questions page keeps the answer under the question's position.
 */
final class AnswerClickListener implements AdapterView.OnItemClickListener {

    private final SeShowVotingFragment fragment;

    AnswerClickListener(SeShowVotingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.selectedPosition = position;
        fragment.adapter.notifyDataSetChanged();
        if (fragment.getActivity() instanceof SeShowQuestionsActivity) {
            Answer answer = new Answer();
            answer.setQuestionId(fragment.question.getId());
            answer.setType(fragment.question.getType());
            HashSet<Integer> ids = new HashSet<>();
            ids.add(((AnswerSyncData) fragment.adapter.getItem(position)).getId());
            answer.setAnswersId(ids);
            ((SeShowQuestionsActivity) fragment.getActivity()).answers.put(fragment.position, answer);
        }
    }
}
