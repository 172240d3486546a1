package com.cyvirel.app.utils;

import android.content.Context;
import android.text.format.Formatter;

/** A file size for display, e.g. "1.2 MB". */
public final class FileSizeFormatter {
    private FileSizeFormatter() {
    }

    public static String format(Context context, long bytes) {
        return Formatter.formatShortFileSize(context, bytes);
    }
}
