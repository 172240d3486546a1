package com.dorlerio.aspardproject.util;

import com.dorlerio.aspardproject.app.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorlerio.aspardproject.data.AppSettings;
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

    /**
     * Shows the box that tells a saved input's alias was changed: the alias typed is kept for the input the
     * screen edits (its "data_input" extra) and, when the box carries it, that input becomes the default of
     * its kind (the "data_type" extra); closing the box goes back to the given screen.
     */
    public static void showDialog(final Activity activity, MessageDialog dialog, String aliasName, final Class<?> screen) {
        String input = activity.getIntent().getStringExtra("data_input");
        AppSettings.setAliasName(input, aliasName);
        if (dialog.getDefaultInput() != null) {
            AppSettings.setDefaultValue(activity.getIntent().getStringExtra("data_type"), dialog.getDefaultInput());
        }
        dialog.setOnDismissListener(d -> {
            activity.startActivity(new Intent(activity, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        });
        showDialog(activity, dialog);
    }

    /** A request's error: the server's message, or the error code when the server gave none. */
    public static void showError(Activity activity, int errorCode, String errorMsg) {
        String message = errorMsg != null && !errorMsg.isEmpty() ? errorMsg : String.valueOf(errorCode);
        showDialog(activity, new MessageDialog(activity, "", message, null, 0));
    }

    /** The text with Persian and Arabic digits written as English ones. */
    public static String toEnglishDigits(String text) {
        StringBuilder english = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + (c - '\u06F0'));
            } else if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            }
            english.append(c);
        }
        return english.toString();
    }

    /** The text with English digits, as the charge screens name it. */
    public static String normalizeDigits(String text) {
        return toEnglishDigits(text);
    }

    /** A grouped amount, as the charge screens name it. */
    public static String formatPrice(String amount) {
        return formatAmount(amount);
    }

    /** A package's volume (in MB) as shown: whole gigabytes as GB, else MB. */
    public static String formatVolume(Context context, String volume) {
        long megabytes = Long.parseLong(volume);
        if (megabytes >= 1024 && megabytes % 1024 == 0) {
            return (megabytes / 1024) + " " + context.getString(R.string.first_app_gigabyte);
        }
        return megabytes + " " + context.getString(R.string.first_app_megabyte);
    }

    /** A package's speed (in Kbps) as shown: whole megabits as Mbps, else Kbps. */
    public static String formatSpeed(Context context, String speed) {
        long kilobits = Long.parseLong(speed);
        if (kilobits >= 1024 && kilobits % 1024 == 0) {
            return (kilobits / 1024) + " " + context.getString(R.string.first_app_mbps);
        }
        return kilobits + " " + context.getString(R.string.first_app_kbps);
    }

    /** The digits of a grouped number (a card number typed with dashes or spaces, an amount grouped by formatAmount). */
    public static String removeSeparators(String text) {
        return text.replace("-", "").replace(" ", "").replace(",", "");
    }

    /** An amount with its thousands grouped ("1250000" gives "1,250,000"). */
    public static String formatAmount(String amount) {
        StringBuilder grouped = new StringBuilder(amount);
        for (int i = grouped.length() - 3; i > 0; i -= 3) {
            grouped.insert(i, ',');
        }
        return grouped.toString();
    }

    /** An amount given as a number, grouped the same way. */
    public static String formatAmount(long amount) {
        return formatAmount(String.valueOf(amount));
    }

    /**
     * The title of a bill payment: the kind of bill its id's type digit names ('1' water ... '6'
     * municipality); a mobile bill ('5') also names the operator its company code (prefix) stands for.
     */
    public static String buildTitle(Context context, char billType, String billPrefix) {
        String[] kinds = context.getResources().getStringArray(R.array.first_app_bill_kinds);
        if (billType < '1' || billType > '6') {
            return context.getString(R.string.first_app_bill);
        }
        String title = kinds[billType - '1'];
        if (billType == '5' && !billPrefix.isEmpty()) {
            title = title + " (" + billPrefix + ")";
        }
        return title;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A typed number as sent: English digits, without the separators an amount is shown with. */
    public static String normalizeNumber(String text) {
        return removeSeparators(toEnglishDigits(text)).replace(",", "");
    }

    /** Records a screen that is paused as the last screen (the one the next screen was opened from). */
    public static void onActivityPaused(Activity activity) {
        AppSettings.setLastActivity(activity);
    }
}
