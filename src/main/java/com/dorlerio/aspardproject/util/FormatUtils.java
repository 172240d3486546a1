package com.dorlerio.aspardproject.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.utils.EmailPatterns;

/**
 * The first app's form helpers: showing a dialog or a request's error over a screen, and hiding the keyboard.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static void showDialog(Activity activity, Dialog dialog) {
        EmailPatterns.showDialog(activity, dialog);
    }

    /** A request's error: the server's message, or the error code when the server gave none. */
    public static void showError(Activity activity, int errorCode, String errorMsg) {
        String message = errorMsg != null && !errorMsg.isEmpty() ? errorMsg : String.valueOf(errorCode);
        showDialog(activity, new MessageDialog(activity, "", message, null, 0));
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
