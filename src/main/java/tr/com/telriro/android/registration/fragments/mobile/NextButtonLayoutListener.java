/*
 * A one-shot layout listener that waits until the next button has a non-zero measured size, then
 * removes itself and plays a one-second decelerating entrance. The country code block and the
 * number field slide left from 90 dp to their place, while the button rises from one button height
 * below. When the button's animation ends, the view model's loading flag is set to true, which
 * MobileFragment checks to skip this entrance when its view is rebuilt.
 */
package tr.com.telriro.android.registration.fragments.mobile;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import app.ui.extensions.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Once the next button has been measured, slides the country code and mobile inputs in
 * and moves the next button up into place.
 */
public final class NextButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;

    public final MobileFragment fragment;

    public NextButtonLayoutListener(View view, MobileFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        final ViewTreeObserver observer = view.getViewTreeObserver();
        Intrinsics.checkNotNullExpressionValue(observer, "viewTreeObserver");
        // A dead observer cannot be used to remove this listener, so the call returns and waits
        // for a later layout pass.
        if (!observer.isAlive()) {
            return;
        }
        // The listener can fire before the button is measured. Waiting for a positive width and
        // height keeps a zero height from being used as the start offset.
        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
            return;
        }
        // The listener is removed before animating so later layout passes, such as those from the
        // keyboard, do not restart the entrance.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The button starts one of its own heights lower. For example, a 144 px button starts 144
        // px below its place.
        view.setTranslationY(view.getHeight());
        final float px90 = DimensionUtils.dpToPxFloat(90);

        final ObjectAnimator moveLeftToRight1 = ObjectAnimator.ofFloat(
                MobileFragment.getCountryCodeLyt(fragment),
                "translationX", px90, 0f);
        final ObjectAnimator moveLeftToRight2 = ObjectAnimator.ofFloat(
                MobileFragment.getMobileEditText(fragment),
                "translationX", px90, 0f);
        final AnimatorSet animatorSet3 = new AnimatorSet();
        // this animation slides the next button back to its place
        final Animator anim3 = ObjectAnimator.ofFloat(MobileFragment.getNextButton(fragment), "translationY", 0f);
        Intrinsics.checkNotNullExpressionValue(anim3, "this");
        anim3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // Setting loading to true here is what makes later view creations skip the
                // entrance. Android calls onAnimationEnd after a cancel as well, so the flag is
                // set in that case too.
                MobileFragment.viewModelOf(fragment).setLoading(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");

            }

            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");

            }
        });
        animatorSet3.playTogether(moveLeftToRight1, moveLeftToRight2, anim3);
        // The duration and interpolator set on the set apply to all three child animations.
        animatorSet3.setDuration(1000L);
        animatorSet3.setInterpolator(new DecelerateInterpolator());
        animatorSet3.start();

    }

}
