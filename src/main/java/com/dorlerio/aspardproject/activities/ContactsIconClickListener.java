package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.view.View;

/** The contacts icon of the proceeds screen: opens the contact list to pick the number (request 1). */
class ContactsIconClickListener implements View.OnClickListener {
    private final CheckProceedsActivity activity;

    ContactsIconClickListener(CheckProceedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, ContactManager.class), 1);
    }
}
