package com.dorlerio.aspardproject.activities;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Registers the device for push messages off the main thread; a token got is kept and, on an activated
 * device, sent to the server. Without a push service the registration fails and nothing is kept.
 */
class GcmRegisterTask extends AsyncTask<Void, Void, String> {
    private final SplashScreenActivity activity;

    GcmRegisterTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            return activity.cloudMessaging.register(activity.senderId);
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String token) {
        if (token == null || token.isEmpty()) {
            return;
        }
        activity.savedToken = token;
        SplashScreenActivity.storeRegistrationId(activity, activity, token);
        if (com.dorlerio.aspardproject.data.AppPreferences.isActivated()) {
            try {
                activity.startServerRegistration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
