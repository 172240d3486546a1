/*
 * Hosts SeShowCampaignFragment under the title_se_show title. The fragment is built from the
 * launching intent only on first creation. The screen offers one help page with the ic_se_show
 * image, shown directly with show().
 */
package com.cyvirel.app.activities.campaign;

import android.os.Bundle;

import com.cyvirel.app.activities.SingleFragmentActivity;
import com.cyvirel.app.fragments.campaign.SeShowCampaignFragment;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import java.util.ArrayList;

public class SeShowCampaignActivity extends SingleFragmentActivity {

    @Override
    public final void setupFragment(Bundle savedInstanceState) {
        setTitle(R.string.title_se_show);

        // Skipped on recreation, when savedInstanceState is non-null.
        if(savedInstanceState == null)
            createFragmentFromIntent(SeShowCampaignFragment.class);
    }

    @Override protected final void showHelp() {
        ArrayList<HelpItem> helpItems = new ArrayList<>();
        helpItems.add(new HelpItem(
                getString(R.string.HELP_TITLE_CAMPAIGN_3SHOW),
                getString(R.string.HELP_BODY_CAMPAIGN_3SHOW),
                R.drawable.ic_se_show));
        new HelpDialog(this, helpItems, (byte) 0).show();
    }
}
