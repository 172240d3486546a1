/*
 * Hosts SeShowUploadFragment and wires it the same way as the sign-up screen. Activity results go
 * to the fragment held in frag, and permission results go to ImagePickerHelper with this activity.
 * The help is one page with the logo image, shown directly with show().
 */
package com.cyvirel.app.activities.campaign;

import android.content.Intent;
import android.os.Bundle;

import com.cyvirel.app.activities.SingleFragmentActivity;
import com.cyvirel.app.fragments.campaign.SeShowUploadFragment;
import com.cyvirel.app.managers.picker.ImagePickerHelper;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import java.util.ArrayList;

public class SeShowUploadActivity extends SingleFragmentActivity {

    @Override
    public final void setupFragment(Bundle savedInstanceState) {
        setTitle(R.string.title_seshow_upload);

        if(savedInstanceState == null)
            createFragmentFromIntent(SeShowUploadFragment.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The forward happens only when frag is non-null, and it runs after the superclass
        // handler.
        if(frag != null)
            frag.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected final void showHelp() {
        ArrayList<HelpItem> helpItems = new ArrayList<>();
        helpItems.add(new HelpItem(
                getString(R.string.HELP_TITLE_CAMPAIGN_3SHOW_UPLOAD),
                getString(R.string.HELP_BODY_CAMPAIGN_3SHOW_UPLOAD),
                R.drawable.ap_logo_about_us));
        new HelpDialog(this, helpItems, (byte) 0).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass is not called; every permission result, whatever its request code, goes
        // to ImagePickerHelper.
        ImagePickerHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
