package com.dorlerio.aspardproject.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * The first app's small UI helpers that the older screens call: the e-mail address pattern their
 * forms check, and showing a dialog over a screen that is still open.
 */
public final class EmailPatterns {

    public static final Pattern EMAIL = Patterns.EMAIL_ADDRESS;

    private EmailPatterns() {
    }

    /** Shows the dialog unless the activity is already finishing (a dialog would leak its window). */
    public static void showDialog(Activity activity, Dialog dialog) {
        if (activity == null || dialog == null || activity.isFinishing()) {
            return;
        }
        dialog.show();
    }
}
