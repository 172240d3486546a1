/*
 * Hosts the campaign sign-up fragment and passes results to where they are handled. Activity
 * results go on to the fragment held in frag. Permission results go to ImagePickerHelper along
 * with this activity. The help is two pages, shown through EmailPatterns.showDialog.
 */
package com.cyvirel.app.activities.campaign;

import android.content.Intent;
import android.os.Bundle;

import com.cyvirel.app.activities.SingleFragmentActivity;
import com.cyvirel.app.fragments.campaign.CampaignSignUpFragment;
import com.cyvirel.app.managers.picker.ImagePickerHelper;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.utils.EmailPatterns;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import java.util.ArrayList;

public class CampaignSignUpActivity extends SingleFragmentActivity {

    @Override public final void setupFragment(Bundle savedInstanceState) {
        setTitle(R.string.title_register);

        if(savedInstanceState == null)
            createFragmentFromIntent(CampaignSignUpFragment.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is forwarded only when frag is set, and the superclass handler always runs
        // first.
        if(frag != null)
            frag.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected final void showHelp() {
        ArrayList<HelpItem> helpItems = new ArrayList<>();
        // Both help items pass 0 as the third argument, where other screens pass a drawable
        // resource.
        helpItems.add(new HelpItem(
                getString(R.string.HELP_TITILE_CAMPAIGN_SIGNUP_1),
                getString(R.string.HELP_BODY_CAMPAIGN_SIGNUP_1),
                0));
        helpItems.add(new HelpItem(
                getString(R.string.HELP_TITILE_CAMPAIGN_SIGNUP_2),
                getString(R.string.HELP_BODY_CAMPAIGN_SIGNUP_2),
                0));
        EmailPatterns.showDialog(this, new HelpDialog(this, helpItems, (byte) 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass is not called here; every permission result, whatever its request code,
        // goes to ImagePickerHelper.
        ImagePickerHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
