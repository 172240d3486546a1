/*
 * Hosts SeShowModifyMajorFragment, which is built from the launching intent the first time the
 * activity is created. The screen gives a one-page help dialog, using the ic_se_show image, about
 * modifying fields.
 */
package com.cyvirel.app.activities.campaign;

import android.os.Bundle;

import com.cyvirel.app.activities.SingleFragmentActivity;
import com.cyvirel.app.fragments.campaign.SeShowModifyMajorFragment;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import java.util.ArrayList;

public class SeShowModifyMajorActivity extends SingleFragmentActivity {

    @Override
    public final void setupFragment(Bundle savedInstanceState) {
        setTitle(R.string.title_modify_major);

        if(savedInstanceState == null)
            createFragmentFromIntent(SeShowModifyMajorFragment.class);
    }

    @Override protected final void showHelp() {
        ArrayList<HelpItem> helpItems = new ArrayList<>();
        helpItems.add(new HelpItem(
                getString(R.string.HELP_TITLE_MODIFY_3SHOW_FIELDS),
                getString(R.string.HELP_BODY_MODIFY_3SHOW_FIELDS),
                R.drawable.ic_se_show));
        // Shown directly with show(), not through EmailPatterns.showDialog, and passes the same
        // byte 0 argument as the other campaign screens.
        new HelpDialog(this, helpItems, (byte) 0).show();
    }
}
