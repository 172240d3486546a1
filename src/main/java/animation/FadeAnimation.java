package animation;

import android.view.animation.AlphaAnimation;

/**
 * A fade between two alpha values.
 */
public final class FadeAnimation extends AlphaAnimation {
    public FadeAnimation(float fromAlpha, float toAlpha) {
        super(fromAlpha, toAlpha);
    }
}
