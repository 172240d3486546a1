/*
 * Static view helpers: one speaks a text through accessibility, and one builds a scale animation
 * that pulses a view before it settles back to normal size.
 */
package app.resources19;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public abstract class ViewEffects {

    /**
     * Always returns true, so announce only returns early on a null view or text.
     */
    public static boolean isAccessibilityEnabled() {
        return true;
    }

    public static void announce(View view, CharSequence text) {
        if (!isAccessibilityEnabled() || view == null || text == null) {
            return;
        }
        view.announceForAccessibility(text);
    }

    /**
     * Both axes share the same keyframes: scale 1 at the start, f at 27.5%, f2 at 69%, then 1
     * again. Over 544 ms, f falls near 150 ms and f2 near 375 ms; e.g. f=0.9 and f2=1.05 shrink
     * the view, then overshoot it.
     */
    public static ObjectAnimator createBounceAnimator(View v, float f, float f2) {
        PropertyValuesHolder[] valuesHolder = new PropertyValuesHolder[2];
        Keyframe[] keyframes1 = new Keyframe[4];
        Keyframe[] keyframes2 = new Keyframe[4];
        Keyframe keyframeOfFloat_0f = Keyframe.ofFloat(0.0f, 1.0f);

        keyframes1[0] = keyframeOfFloat_0f;
        keyframes2[0] = keyframeOfFloat_0f;

        Keyframe keyframeOfFloat_0275f = Keyframe.ofFloat(0.275f, f);

        keyframes1[1] = keyframeOfFloat_0275f;

        Keyframe keyframeOfFloat_069f = Keyframe.ofFloat(0.69f, f2);

        keyframes1[2] = keyframeOfFloat_069f;
        keyframes2[1] = keyframeOfFloat_0275f;
        keyframes2[2] = keyframeOfFloat_069f;

        // The chained assignment stores the last keyframe in keyframes1 and keeps it for reuse in
        // keyframes2.
        Keyframe keyframeOfFloat_0 = keyframes1[3] = Keyframe.ofFloat(1.0f, 1.0f);

        keyframes2[3] = keyframeOfFloat_0;

        PropertyValuesHolder scaleYPVH = PropertyValuesHolder.ofKeyframe("scaleY", keyframes2);
        PropertyValuesHolder scaleXPVH = PropertyValuesHolder.ofKeyframe("scaleX", keyframes1);

        valuesHolder[0] = scaleXPVH;
        valuesHolder[1] = scaleYPVH;

        // Returned unstarted; the caller must start it.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v, valuesHolder);
        animator.setDuration(544L);
        return animator;
    }
}
