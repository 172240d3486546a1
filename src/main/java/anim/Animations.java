package anim;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Shared view animations: a box shrinking away to its centre and one growing back from it.
 */
public final class Animations {
    public static final Animation scaleOut = new ScaleAnimation(1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    public static final Animation scaleIn = new ScaleAnimation(0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    static {
        scaleOut.setDuration(200);
        scaleIn.setDuration(200);
    }

    private Animations() {
    }
}
