/*
 * Plays a one-time entry animation for the inquiry form. Once the next button has a nonzero size,
 * it slides the scroll view in from the right and lifts the button up from below over 500 ms, then
 * enables the fragment's view model.
 */
package tr.com.telriro.android.bill.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import app.ui.extensions.DimensionUtils;

/** Slides the form and the next button in once the button has been measured. */
public final class SlideInListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final InquiryFragment fragment;

    public SlideInListener(View view, InquiryFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Removing a listener from a dead ViewTreeObserver throws, so the listener returns without
        // doing anything.
        if (!viewTreeObserver.isAlive()) {
            return;
        }
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            // Removed before animating so later layout passes do not start the animation again.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            Button button = (Button) view;
            // The button starts one full height below its place; the single-value animator below
            // moves it from that offset to 0.
            button.setTranslationY(button.getHeight());
            // The scroll view starts 90 dp to the right and slides to 0.
            float distance = DimensionUtils.dpToPx(90);
            ObjectAnimator scrollAnimator = ObjectAnimator.ofFloat(fragment.scrollView, "translationX",
                    new float[]{distance, 0.0F});
            Animator buttonAnimator = ObjectAnimator.ofFloat(fragment.nextButton, "translationY", new float[]{0.0F});
            buttonAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Enabling the view model here is what makes InquiryFragment skip this
                    // animation on later views.
                    fragment.getViewModel().setEnabled(true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scrollAnimator, buttonAnimator);
            animatorSet.setDuration(500L);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
        }
    }
}
