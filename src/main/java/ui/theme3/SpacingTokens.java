/*
 * Singleton holder of Compose Dp spacing constants, computed once in the static initializer and
 * exposed through getters.
 */
package ui.theme3;

import androidx.compose.ui.unit.Dp;

public final class SpacingTokens {
    public static final SpacingTokens INSTANCE = new SpacingTokens();
    public static final float paddingLarge;
    public static final float paddingSmall;
    public static final float strokeWidth;
    public static final float toolbarHeight;

    static {
        // Both paddings take this value, so paddingSmall and paddingLarge are both 10 dp.
        float f = 10;
        paddingSmall = Dp.constructor_impl((float) f);
        strokeWidth = Dp.constructor_impl((float) 1);
        paddingLarge = Dp.constructor_impl((float) f);
        toolbarHeight = Dp.constructor_impl((float) 56);
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final float getPaddingSmall() {
        return paddingSmall;
    }

    public final float getPaddingLarge() {
        return paddingLarge;
    }

    public final float getToolbarHeight() {
        return toolbarHeight;
    }
}
