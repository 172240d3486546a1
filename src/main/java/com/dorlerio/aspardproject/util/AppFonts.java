package com.dorlerio.aspardproject.util;

import android.graphics.Typeface;

/**
 * The first app's typefaces: the text face of labels, the main face of titles and the bold face of buttons.
 */
public final class AppFonts {
    public static Typeface textTypeface = Typeface.DEFAULT;
    public static Typeface mainFont = Typeface.DEFAULT_BOLD;
    public static Typeface boldFont = Typeface.DEFAULT_BOLD;

    private AppFonts() {
    }
}
