package com.dorlerio.aspardproject.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Small helpers the first app's screens share. */
public class AppHelper {

    /** Shows a message for a short while; an empty message shows nothing. */
    public static void showToast(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
