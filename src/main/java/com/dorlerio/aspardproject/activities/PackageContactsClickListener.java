package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.view.View;

/** The contacts icon of the package screen: opens the contact list to pick the number (request 1). */
class PackageContactsClickListener implements View.OnClickListener {
    private final DradeTiaPackageInitiateActivity activity;

    PackageContactsClickListener(DradeTiaPackageInitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, ContactManager.class), 1);
    }
}
