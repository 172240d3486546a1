package app.display;

import android.content.Context;

/**
 * show$default fills in the default for startup before delegating, so implementations only ever
 * receive both arguments.
 */
public interface ContextDisplayer {
    // Default-argument bridge: when bit 2 of the mask is set, startup falls back to true
    static void show$default(ContextDisplayer displayer, Context context, boolean startup, int mask, Object marker) {
        // A non-null marker means a super call, which this bridge rejects instead of applying
        // defaults.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
        }
        // Mask 3 also yields true; mask 0 or 1 keeps the value the caller passed.
        displayer.show(context, (mask & 2) != 0 ? true : startup);
    }

    void show(final Context context, boolean startup);
}
