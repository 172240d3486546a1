/*
 * Slides the add button up into place once layout has given it a size, then sets the view model's
 * multiSelect flag.
 */
package tr.com.telriro.android.flight.passengers.list

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator

internal class PassengerListLayoutListener(
    private val view: View,
    private val fragment: PassengerListFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

        val obs = view.viewTreeObserver
        // A dead observer would throw when the listener is removed, so the method returns early.
        if (!obs.isAlive) return

        // The listener is removed on the first pass with a nonzero size, so the animation starts
        // only once.
        if (view.measuredWidth > 0 && view.measuredHeight > 0){
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)



            // The button is pushed down by its own height and animated back to 0. For example, a
            // 56 px button starts 56 px lower and rises over 500 ms.
            val buttonsMarginBottom = view.height.toFloat()
            view.translationY = buttonsMarginBottom

            val buttonsMarginBottomAnimator =
                ObjectAnimator.ofFloat(fragment.addButton, "translationY", 0f)
            buttonsMarginBottomAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    return
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Set only when the animation ends, not on cancel, so a cancelled slide leaves
                    // multiSelect false.
                    fragment.viewModel.multiSelect = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    return
                }

                override fun onAnimationRepeat(animation: Animator) {
                    return
                }
            })

            val set = AnimatorSet()
            set.play(buttonsMarginBottomAnimator)
            set.duration = 500
            set.interpolator = DecelerateInterpolator()
            set.start()
        }
    }

}
