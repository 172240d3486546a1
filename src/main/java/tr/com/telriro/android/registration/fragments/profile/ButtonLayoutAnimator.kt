/*
 * Once its view has a nonzero measured size, this one-shot global-layout listener unregisters
 * itself and pushes the view down by its own height. It then slides the fragment's name and email
 * fields in from 90dp to the right while the fragment's next button rises to rest. All three
 * animations run together over one second with deceleration.
 */
package tr.com.telriro.android.registration.fragments.profile

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import app.ui.extensions.DimensionUtils

/**
 * A simple timed animation to amimate buttons.
 */
internal class ButtonLayoutAnimator(
    private val view: View, private val fragment: ProfileFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val vto = view.viewTreeObserver
        // A dead observer throws on listener removal, so nothing is done once it is no longer
        // alive.
        if (!vto.isAlive) return

        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removed before animating so that later layout passes cannot restart the animation.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val button = view
            button.translationY = button.height.toFloat()
            let {

                val initialTranslation = DimensionUtils.dpToPxFloat(90)

                val name = ObjectAnimator.ofFloat(fragment.nameEditText, "translationX", initialTranslation, 0f)
                val email = ObjectAnimator.ofFloat(fragment.emailEditText, "translationX", initialTranslation, 0f)
                // With only an end value, the animator starts from the button's current
                // translationY, which is the height offset set above when view is that button.
                val nextButton = ObjectAnimator.ofFloat(fragment.nextButton, "translationY", 0f)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(name, email, nextButton)

                animatorSet.duration = 1000
                animatorSet.interpolator = DecelerateInterpolator()

                animatorSet.start()
            }
        }
    }
}
