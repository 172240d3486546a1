package com.cyvirel.app.activities.payment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.resources11.SingleFragmentActivity;

import com.cyvirel.app.mvp.payment.ReportFragment;

import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker;

import app.lifecycle.Logger2;

import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;

@DisallowShowNotificationMarker
public class ReportActivity extends SingleFragmentActivity {

    /**
     * Back goes to the fragment's return-home action. With no fragment attached, back does nothing
     * here, since super is not called.
     */
    @Override
    public void handleBackPressed() {
        if(getFragment() != null) {
            ((ReportFragment) getFragment()).onReturnHomeClick();
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_report;
    }

    @Override
    public void initFragment(Bundle state) {
        setUpDefaultToolbar();
        setTitle(StringResourceIds.title_payment_report);

        // The fragment is opened only on a fresh start. After recreation the fragment manager
        // restores the existing one, so opening it again would add a duplicate.
        if(state == null) {
            openFragment(ReportFragment.class, getIntent().getExtras());
        }
    }

    public void shareReport() {
        if (getFragment() != null) {
            ((ReportFragment) getFragment()).showShareDialog();
        }
    }

    /**
     * Triggers the share action when its menu item (id 33) is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 33 is the id this class gives the share item in onPrepareOptionsMenu. The event still
        // passes to super.
        if (item.getItemId() == 33) {
            shareReport();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prepares the Options Menu with crash protection.
     *
     * Wraps all menu operations in try-catch blocks so that a failure
     * in one of them does not crash the activity.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final String TAG = "ReportActivity";

        // Check if activity is still valid
        if (isFinishing() || isDestroyed()) {
            Logger2.warn(TAG, "onPrepareOptionsMenu called on finishing/destroyed activity");
            return false;
        }

        // Early null check to prevent crash
        if (menu == null) {
            Logger2.warn(TAG, "onPrepareOptionsMenu called with null menu");
            return false;
        }

        try {

            // Use separate try-catch for each operation to prevent cascade failures
            int[] safeMenuItems = {
                    ResourceIds.item_question,
                    ResourceIds.item_info
            };

            // The question and info items are moved into the overflow; a missing item is skipped.
            for (int itemId : safeMenuItems) {
                try {
                    MenuItem item = menu.findItem(itemId);
                    if (item != null) {
                        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                    }
                } catch (Exception e) {
                    // Log but don't crash
                    Logger2.warn(TAG, "Failed to process menu item " + itemId, e);
                }
            }

            try {
                // onPrepareOptionsMenu runs each time the menu is shown, so this check keeps the
                // share item from being added twice.
                if (menu.findItem(33) == null) {
                    MenuItem shareItem = menu.add(Menu.NONE, 33, Menu.NONE, StringResourceIds.ap_general_action_share);
                    if (shareItem != null) {
                        shareItem.setIcon(DrawableIds.ic_share_report);
                        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    }
                }
            } catch (Exception e) {
                Logger2.warn(TAG, "Failed to add share menu item", e);
            }

            // Now safely call super.onPrepareOptionsMenu with exception handling
            try {
                // The return value decides whether the menu is shown. If super throws, true keeps
                // the menu available anyway.
                return super.onPrepareOptionsMenu(menu);
            } catch (Exception e) {
                // Catch any exception from the super call to prevent crash
                Logger2.warn(TAG, "Failed in super.onPrepareOptionsMenu", e);
                // Return true anyway to indicate menu is available
                return true;
            }

        } catch (Exception e) {
            // Catch any unexpected exception and log it
            Logger2.error(TAG, "Unexpected error in onPrepareOptionsMenu", e);
            // Return false to indicate menu preparation failed
            return false;
        }
    }
}
