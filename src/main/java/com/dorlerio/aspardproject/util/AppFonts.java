package com.dorlerio.aspardproject.util;

import android.content.Context;
import android.graphics.Typeface;

import com.cyvirel.app.App;

/**
 * The first app's typefaces: the text face of labels, the main face of titles and the bold face of buttons.
 */
public final class AppFonts {
    public static Typeface textTypeface = Typeface.DEFAULT;
    public static Typeface mainFont = Typeface.DEFAULT_BOLD;
    public static Typeface boldFont = Typeface.DEFAULT_BOLD;
    /** The faces the form screens name for their labels and fields (regular) and their buttons (bold). */
    public static Typeface regularFont = Typeface.DEFAULT;
    public static Typeface defaultFont = Typeface.DEFAULT;
    public static Typeface primaryFont = Typeface.DEFAULT;
    public static Typeface buttonFont = Typeface.DEFAULT_BOLD;
    public static Typeface buttonTypeface = Typeface.DEFAULT_BOLD;
    public static Typeface secondaryFont = Typeface.DEFAULT_BOLD;
    /** The faces as the charge screens name them. */
    public static Typeface regular = Typeface.DEFAULT;
    public static Typeface bold = Typeface.DEFAULT_BOLD;
    /** The face of labels, as the merchant screens name it. */
    public static Typeface labelTypeface = Typeface.DEFAULT;
    public static Typeface defaultTypeface = Typeface.DEFAULT;

    private AppFonts() {
    }

    /** Loads the faces of the app's current language (the app's typeface settings): regular for text, bold for titles and buttons. */
    public static void load(Context context) {
        Typeface face = App.getComponent().getTypefaceManager().getCurrentTypeface();
        Typeface bold = Typeface.create(face, Typeface.BOLD);
        textTypeface = regularFont = defaultFont = primaryFont = regular = labelTypeface = defaultTypeface = face;
        mainFont = boldFont = buttonFont = buttonTypeface = secondaryFont = AppFonts.bold = bold;
    }
}
