package com.dorlerio.aspardproject.activities;

import android.os.AsyncTask;
import android.widget.RelativeLayout;

/**
 * Reads the device's contacts off the main thread behind the picker's progress layer, then shows
 * them in the picker's list.
 */
final class LoadContacts extends AsyncTask<Void, Void, Void> {
    private final ContactManager screen;

    LoadContacts(ContactManager screen) {
        this.screen = screen;
    }

    @Override
    protected void onPreExecute() {
        screen.progressLayout.setVisibility(RelativeLayout.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        screen.loadContacts();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        screen.contactListView.setAdapter(screen.contactAdapter);
        screen.progressLayout.setVisibility(RelativeLayout.GONE);
    }
}
