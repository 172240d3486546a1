/*
 * Hosts SeShowSubjectListFragment and shows a one-page help dialog through
 * EmailPatterns.showDialog.
 */
package com.cyvirel.app.activities.campaign;

import android.os.Bundle;

import com.cyvirel.app.activities.SingleFragmentActivity;
import com.cyvirel.app.fragments.campaign.vote.SeShowSubjectListFragment;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.utils.EmailPatterns;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import java.util.ArrayList;

public class SeShowSubjectListActivity extends SingleFragmentActivity{

    @Override
    public final void setupFragment(Bundle savedInstanceState) {
        setTitle(R.string.title_seshow_subject);

        // Unlike the other campaign screens, this hands the whole extras bundle of the intent to
        // instantiateFragment. That bundle is null when the intent carries no extras. Recreation
        // skips this step, as savedInstanceState is then non-null.
        if(savedInstanceState == null)
            instantiateFragment(SeShowSubjectListFragment.class, getIntent().getExtras());
    }

    @Override protected final void showHelp() {
        ArrayList<HelpItem> helpItems = new ArrayList<>();
        helpItems.add(new HelpItem(
                getString(R.string.HELP_TITLE_CAMPAIGN_3SHOW_SUBJECTS),
                getString(R.string.HELP_BODY_CAMPAIGN_3SHOW_SUBJECTS),
                R.drawable.ic_se_show));
        EmailPatterns.showDialog(this, new HelpDialog(this, helpItems, (byte) 0));
    }
}
