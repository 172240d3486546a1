package inline

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

internal abstract class ViewUtils {
    companion object {
        fun String.parseColor(): Int? {
            try {
                // Color.parseColor throws for unknown strings; null is returned instead.
                return Color.parseColor(this)
            } catch (e: Throwable) {
                return null
            }
        }

        fun isLayoutType(type: String): Boolean {
            return type.equals("FrameLayout", true) ||
                    type.equals("LinearLayout", true) ||
                    type.equals("View", true)
        }

        /**
         * With COMPLEX_UNIT_PX the value is returned unchanged and only truncated, so 12.7 becomes
         * 12.
         */
        fun toPixels(context: Context, px: Float): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                px,
                context.resources.displayMetrics
            ).toInt()
        }

        /**
         * Converts dp to px
         * @param context Context
         * @param dp Float value in dp
         * @return Int value in px
         */
        fun dpToPx(context: Context, dp: Float): Int {
            // Multiplies by display density and truncates, so 10dp at density 2.75 gives 27 px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            ).toInt()
        }

        /**
         * Animates the height of a view.
         * @param view Parent ViewGroup of the animated view
         * @param cartView View to animate
         * @param startHeight Int value of the start height
         * @param endHeight Int value of the end height
         */
        fun animateHeight(
            view: ViewGroup,
            cartView: View,
            startHeight: Int,
            endHeight: Int
        ) {
            // Create ValueAnimator and set properties

            val animator = ValueAnimator.ofInt(if (startHeight == 0) 1 else startHeight, endHeight).apply {
                duration = 500L
            }

            // Measure actual height of the child view
            cartView.measure(
                cartView.layoutParams.width,
                cartView.layoutParams.height
            )
            val measuredHeight =
                cartView.measuredHeight

            // Create AnimatorSet and add animator
            val animatorSet = AnimatorSet().apply {
                interpolator = AccelerateDecelerateInterpolator()

                play(animator)
            }

            // Start animation
            animatorSet.start()

            // Set initial height of the parent
            view.layoutParams.height = 0
            view.visibility = View.VISIBLE

            // Add update listener for animator
            animator.addUpdateListener { animation ->
                onHeightAnimationUpdate(
                    measuredHeight,
                    cartView,
                    animatorSet,
                    view,
                    endHeight,
                    animation
                )
            }
        }

        private fun onHeightAnimationUpdate(
            measuredHeight: Int,
            view: View,
            animatorSet: AnimatorSet,
            parent: ViewGroup,
            endHeight: Int,
            it: ValueAnimator
        ) {
            val height = it.animatedValue as Int
            // Animated values are integers, so an exact match is possible. If measuredHeight never
            // lies between the start and end, the animation runs to endHeight instead.
            if (height == measuredHeight) {
                // If the height is equal to measured height, set it to wrap content
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                parent.layoutParams.height = height
                // Stops the rest of the animation once the child has reached its measured size.
                animatorSet.cancel()
            } else {
                // Otherwise, update the height and parent height
                view.layoutParams.height = height
                // The parent follows the child frame by frame. At endHeight only the child
                // switches to wrap_content, and the parent keeps the fixed endHeight.
                parent.layoutParams.height = height
                if (height == endHeight) {
                    // If the new height is equal to end height, set it to wrap content
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // Request layout for the view
            view.requestLayout()
        }

        /**
         * Extension function to check if a view is visible on the screen
         */
        fun View.isVisibleOnScreen(): Boolean {
            val location = Rect()
            // False when the view is fully clipped or not attached to a window.
            val isVisible = getGlobalVisibleRect(location)

            // Get screen dimensions
            val display = resources.displayMetrics
            val screenRect = Rect(0, 0, display.widthPixels, display.heightPixels)

            // Check if view is within visible screen bounds
            return isVisible && location.intersect(screenRect)
        }

    }
}
