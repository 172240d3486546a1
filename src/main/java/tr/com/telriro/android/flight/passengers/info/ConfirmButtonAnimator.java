/*
 * Runs a one-time entrance animation for the passenger form when the confirm button first gets a
 * real size. The button and the form's scroll view start offset and slide to rest together over
 * 500 ms. When the animation ends, setInternational(true) is set on the fragment's view model, and
 * onViewCreated checks that flag before starting the animation again.
 */
package tr.com.telriro.android.flight.passengers.info;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.extensions.DimensionUtils;

/**
 * Once the confirm button is laid out, slides the form in from the side and the button up from below.
 */
public final class ConfirmButtonAnimator implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The confirm button whose layout is watched; it is cast to AppCompatButton when the animation
     * starts.
     */
    public final View view;
    public final AddPassengerInfoFragment fragment;

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // Returns while the button has no size yet, because its height is needed as the
            // starting offset. The listener stays registered until a later layout pass gives it a
            // size.
            if (this.view.getMeasuredWidth() <= 0 || this.view.getMeasuredHeight() <= 0) return;
            // The observer is fetched again rather than reusing the local one, and the listener is
            // removed so the animation runs only once per registration.
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            Button button = (AppCompatButton) this.view;
            button.setTranslationY((float) button.getHeight());
            float offsetScrollView = (float) DimensionUtils.dpToPx(90);
            Animator animator1 = ObjectAnimator.ofFloat(AddPassengerInfoFragment.access$getScrollView$p(fragment), "translationX", new float[]{offsetScrollView, 0.0F});
            // With a single value, the animation runs from the offset set just above to 0, sliding
            // the button up into place.
            Animator btnConfirm = ObjectAnimator.ofFloat(AddPassengerInfoFragment.access$getConfirmButton$p(fragment), "translationY", new float[]{0.0F});
            btnConfirm.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Marks the view model so a later onViewCreated skips this animation.
                    ConfirmButtonAnimator.this.fragment.getViewModel().setInternational(true);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{animator1, btnConfirm});
            animatorSet.setDuration(500L);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
        }
    }

    public ConfirmButtonAnimator(View view, AddPassengerInfoFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }
}
