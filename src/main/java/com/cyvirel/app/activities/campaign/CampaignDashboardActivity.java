/*
 * Hosts the campaign dashboard fragment on a single-fragment screen with an action toolbar. It
 * wires the help icon and an edit-profile toolbar action, and it supplies one help page with a
 * logo image.
 */
package com.cyvirel.app.activities.campaign;

import android.content.Intent;
import android.os.Bundle;

import com.cyvirel.app.activities.SingleFragmentActivity;
import com.cyvirel.app.fragments.campaign.CampaignDashboardFragment;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import modules.app.core.activity.HelpClickListener;

import java.util.ArrayList;

/**
 * فعالیت مربوط به داشبورد کمپین
 */
public class CampaignDashboardActivity extends SingleFragmentActivity {

    @Override
    public final void setupFragment(Bundle savedInstanceState) {
        setTitle(R.string.title_campaign);

        // events
        findViewById(R.id.img_help).setOnClickListener(new HelpClickListener(this));
        setupToolbarWithAction(R.id.toolbar_default, R.string.edit_profile, R.drawable.ic_edit, new EditProfileClickListener(this));

        // The fragment is created only on first launch. After recreation savedInstanceState is
        // non-null, so this step is skipped.
        if (savedInstanceState == null)
            createFragmentFromIntent(CampaignDashboardFragment.class);
    }

    @Override protected final void showHelp() {
        ArrayList<HelpItem> helpItems = new ArrayList<>();
        helpItems.add(new HelpItem(
                getString(R.string.HELP_TITLE_CAMPAIGN_DASHBOARD),
                getString(R.string.HELP_BODY_CAMPAIGN_DASHBOARD),
                R.drawable.ap_logo_about_us));
        // The dialog is shown straight away with show(), not through EmailPatterns.showDialog as
        // some other campaign screens do.
        new HelpDialog(this, helpItems, (byte) 0).show();
    }

    // opens the campaign sign-up screen
    static void openSignUp(CampaignDashboardActivity activity) {
        // Starts the sign-up screen with no extras and no request code, so no result returns here.
        activity.startActivity(new Intent(activity, CampaignSignUpActivity.class));
    }

    /**
     * This layout must contain toolbar_default and img_help, because setupFragment looks both up.
     */
    @Override public final int getLayoutResId() {
        return R.layout.activity_single_fragment_with_action_toolbar;
    }
}
