/*
 * Process-wide accent colour held in an AtomicInteger, so reads and writes need no locking. It
 * starts at a default parsed from a hex string, and falls back to Color.RED if parsing throws.
 * setColor(null) and resetColor both restore that default.
 */
package ui.theme2;

import android.graphics.Color;

import java.util.concurrent.atomic.AtomicInteger;

public final class AccentColor {
    public static final AccentColor INSTANCE = new AccentColor();
    public static final int defaultColor;
    public static final AtomicInteger currentColor;
    public static final int maxRetries = 8;

    static {
        int fallback = Color.RED;
        try {
            fallback = Color.parseColor("#FFEB6750");
        } catch (Exception ignored) { }
        defaultColor = fallback;
        currentColor = new AtomicInteger(defaultColor);
    }

    public final int getColor() {
        return currentColor.get();
    }

    public final void setColor(Integer newColor) {
        currentColor.set(newColor != null ? newColor : defaultColor);
    }

    public final void resetColor() {
        currentColor.set(defaultColor);
    }
}
