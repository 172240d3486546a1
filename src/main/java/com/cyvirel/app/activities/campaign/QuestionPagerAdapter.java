package com.cyvirel.app.activities.campaign;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvirel.app.fragments.campaign.vote.SeShowVotingFragment;
import com.cyvirel.app.models.campaign.vote.sync.QuestionSyncData;

import java.util.List;

/** One voting page a question: the page gets the question and its position. */
final class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private final List<QuestionSyncData> questions;

    QuestionPagerAdapter(FragmentManager fm, List<QuestionSyncData> questions) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.questions = questions;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putParcelable("question", questions.get(position));
        args.putInt("position", position);
        SeShowVotingFragment fragment = new SeShowVotingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
