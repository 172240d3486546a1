/*
 * Draws a row of pinLength dots, filling one dot per entered character. appendDigit adds a
 * character and starts a short animation that grows the newest dot. Once that animation ends with
 * the pin full, the listener receives the pin. The animating flag makes appendDigit and
 * deleteLastDigit ignore input while an animation runs. The view always measures itself to exactly
 * fit the dots.
 */
package ir.welvotra.android.core.ui.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View (context, attrs) {

    private val paint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * The layout preview shows three filled dots.
     */
    var pin: String = if (isInEditMode) "123" else ""

    private var pinLength: Int = 6
    private var filledColor: Int = Color.parseColor("#c92941")
    private var emptyColor: Int = Color.parseColor("#eaeaea")
    private var pinSize: Float = dpToPx(14)
    private var pinSpacing: Float = dpToPx(14)

    var listener: OnPinEnteredListener? = null

    fun deleteLastDigit() {
        // Ignored while the grow animation runs, so a digit is not removed mid-animation.
        if (pin.isNotBlank() && !animating) {
            pin = pin.substring(0, pin.length - 1)
            invalidate()
        }
    }

    fun appendDigit(digit: Char) {
        // Extra digits past pinLength, and digits typed during an animation, are dropped.
        if (pin.length != pinLength && !animating) {
            pin += digit
            startAnimation()
        }
    }

    /**
     * Unlike the other edits, clear is not blocked by the animating flag.
     */
    fun clear() {
        pin = ""
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored. With the defaults, six 14dp dots and five 14dp gaps give
        // a width of 154dp and a height of 14dp.
        setMeasuredDimension((pinSize * pinLength + pinSpacing * (pinLength - 1)).toInt(), pinSize.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until pinLength) {
            // This is the centre of dot i. For example, i = 2 gives 7 + 2 × 28 = 63dp.
            val x = pinSize / 2 + i * (pinSize + pinSpacing)
            val y = (height / 2).toFloat()
            // The newest digit first gets a full empty circle, then a filled circle whose radius
            // follows animationProgress.
            val size = if (i == pin.length - 1) {
                paint.color = emptyColor
                canvas.drawCircle(x, y, pinSize / 2, paint)
                animationProgress
            } else {
                pinSize / 2
            }
            if (i < pin.length) paint.color = filledColor else paint.color = emptyColor
            canvas.drawCircle(x, y, size, paint)
        }
    }

    fun dpToPx(dp: Int): Float = (dp * Resources.getSystem().displayMetrics.density)

    /**
     * The current radius of the newest dot, running from 0 to pinSize / 2.
     */
    private var animationProgress: Float = 0f


    /**
     * Set to true by the start listener and to false at the end, so it gates input for the
     * animation's length.
     */
    private var animating : Boolean = false

    fun startAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Grows the radius of the newest digit from zero to half the pin size
        animator.addUpdateListener {
            animator.duration = 150
            animationProgress = (it.animatedValue as Float) * pinSize / 2
            invalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // The listener fires only after the last digit's animation has finished.
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                if(pin.length == pinLength){
                    listener?.onPinEntered(pin)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                animating = true
            }

        })
        animator.start()
    }

    /**
     * Receives the complete pin once all pinLength digits are entered.
     */
    interface OnPinEnteredListener{
        fun onPinEntered(pin: String)
    }
}
