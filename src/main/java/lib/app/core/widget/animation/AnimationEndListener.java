package lib.app.core.widget.animation;

import android.view.animation.Animation;

/**
 * An animation listener for those that only want the end of the animation.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
