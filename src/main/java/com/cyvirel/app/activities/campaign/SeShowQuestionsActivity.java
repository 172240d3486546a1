/*
 * Shows a campaign's questions as swipeable pages with a circle indicator and a submit button.
 * onCreate inflates the layout and binds the views, then loads a VoteFragment's state from the
 * intent's "activity_data" bundle. It then feeds the fragment's questions list to
 * QuestionPagerAdapter. answers is a public map from Integer to Answer that starts empty.
 */
package com.cyvirel.app.activities.campaign;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvirel.app.activities.APBaseActivity;
import app.logging.AppLogger;
import modules.app.core.util.FontManager;
import com.cyvirel.app.models.campaign.vote.Answer;
import com.cyvirel.app.views.widgets.indicator.CirclePageIndicator;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.utils.EmailPatterns;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class SeShowQuestionsActivity extends APBaseActivity{
    @Bind(R.id.view_pager) ViewPager viewPager;
    @Bind(R.id.indicator) CirclePageIndicator indicator;

    QuestionPagerAdapter pagerAdapter;
    com.cyvirel.app.fragments.campaign.vote.VoteFragment voteFragment;

    public HashMap<Integer, Answer> answers=new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById, because both search
        // this inflated view tree.
        setContentView(R.layout.activity_se_show_questions);

        setupToolbar(R.id.toolbar_default);

        setTitle(R.string.title_seshow_questions);
        ButterKnife.bind(this);

        FontManager.applyFont(this.findViewById(R.id.lyt_root));

        findViewById(R.id.btn_submit).setOnClickListener(new SubmitClickListener(this));

        // The VoteFragment is not added to a fragment manager here. It only holds the questions
        // that the adapter reads.
        voteFragment = new com.cyvirel.app.fragments.campaign.vote.VoteFragment();
        // A failed load is logged, and the adapter is still built from whatever questions the
        // fragment holds.
        try {
            voteFragment.loadFromBundle(getIntent().getBundleExtra("activity_data"));
        } catch(Exception e) {
            AppLogger.logException(e);
            e.printStackTrace();
        }

        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), voteFragment.questions);
        viewPager.setAdapter(pagerAdapter);

        // The indicator is hidden for zero or one pages. For example, a single question gives
        // getCount() 1 and no dots appear.
        indicator.setViewPager(viewPager);
        if (pagerAdapter.getCount() <= 1)
            indicator.setVisibility(View.GONE);
    }



    @Override protected final void showHelp() {
        ArrayList<HelpItem> helpItems = new ArrayList<>();
        helpItems.add(new HelpItem(
                getString(R.string.HELP_TITLE_CAMPAIGN_3SHOW_QUESTIONS),
                getString(R.string.HELP_BODY_CAMPAIGN_3SHOW_QUESTIONS),
                R.drawable.ic_se_show));
        EmailPatterns.showDialog(this, new HelpDialog(this, helpItems, (byte) 0));
    }

}
