package com.dorlerio.aspardproject.activities;

import android.view.View;

import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import java.util.List;

/** The action bar's help icon: the screen's help pages (the items its initViews added). */
class HelpClickListener implements View.OnClickListener {
    private final CSActivity activity;

    HelpClickListener(CSActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        if (activity.items != null) {
            HelpDialog helpDialog = new HelpDialog(activity, (List<HelpItem>) activity.items);
            helpDialog.show();
        }
    }
}
