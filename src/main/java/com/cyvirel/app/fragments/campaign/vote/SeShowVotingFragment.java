/*
 * Shows one vote question and its answers. initViews reads the "question" parcelable and the
 * "position" int from the arguments. It sets the title text, then fills the answer list through an
 * AnswerAdapter whose clicks go to an AnswerClickListener holding this fragment.
 */
package com.cyvirel.app.fragments.campaign.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyvirel.app.adapters.campaign.vote.AnswerAdapter;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.models.campaign.vote.sync.QuestionSyncData;
import com.dorlerio.aspardproject.app.R;

import java.util.Arrays;

public class SeShowVotingFragment extends ApBaseFragment {
    @Bind(R.id.txt_question)
    TextView txtQuestion;

    @Bind(R.id.list_answers)
    ListView listAnswers;

    QuestionSyncData question;

    int position;

    AnswerAdapter adapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_se_show_voting;
    }

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {

        // getArguments must be non-null here. A missing "question" key leaves the views unfilled
        // rather than failing, and a missing "position" gives 0.
        question =  getArguments().getParcelable("question");
        position = getArguments().getInt("position");

        if (question != null) {
            txtQuestion.setText(question.getQuestionTitle());
            adapter = new AnswerAdapter(getContext(), Arrays.asList(question.getAnswers()));
            listAnswers.setAdapter(adapter);
            listAnswers.setOnItemClickListener(new AnswerClickListener(this));

        }

    }

}
