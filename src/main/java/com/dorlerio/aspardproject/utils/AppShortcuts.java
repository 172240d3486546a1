package com.dorlerio.aspardproject.utils;

import android.app.Activity;

import com.dorlerio.aspardproject.app.MyApplication;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.Session;

/** Steps of the first app that several screens take. */
public class AppShortcuts {

    /** Signs the user out: the kept user id and the session are forgotten. */
    public static void logout(Activity activity) {
        AppSettings.setUserId("");
        MyApplication.setSession(new Session("", "", ""));
    }
}
