package modules.app.core.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import app.base.TypefaceManager;
import app.di2.AppDependencyProvider;
import app.locator.ServiceLocator;

/**
 * Static access to the app's typeface for the legacy screens: applies the font of the current
 * language (through the app component's {@link TypefaceManager}) to a text view or a view tree.
 */
public final class FontManager {

    private FontManager() {
    }

    public static void applyFont(View view) {
        if (view == null) {
            return;
        }
        TypefaceManager typefaceManager = ServiceLocator.get(view.getContext(), AppDependencyProvider.Component.class)
                .getTypefaceManager();
        typefaceManager.applyTypeface(view, typefaceManager.getCurrentTypeface());
    }

    /** The typeface of the current language (the charts' labels take it). */
    public static Typeface getTypeface() {
        return ServiceLocator.get(com.cyvirel.app.App.getAppContext(), AppDependencyProvider.Component.class)
                .getTypefaceManager().getCurrentTypeface();
    }

    public static int dpToPx(Context context, int dp) {
        return app.ui.extensions.ThemeUtils.dpToPx(context, dp);
    }
}
