/*
 * Draws three dots in a row and animates a pulse that moves from dot to dot. startAnimation builds
 * an endlessly repeating ValueAnimator whose value shrinks the current dot from the largest radius
 * to the smallest while the next dot grows by the mirrored amount. Each repeat moves this pair one
 * step along, wrapping after the last dot. onDraw paints every dot at its current radius, with the
 * current dot fully opaque, and stopAnimation cancels and drops the animator.
 */
package ir.welvotra.android.core.ui.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import ir.welvotra.android.core.ui.extension.dpToPx

class DotsAnimationView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val minDotRadius = 3.dpToPx()
    private val maxDotRadius = 4.dpToPx()
    private val dotSpacing = 16.dpToPx()
    private val dots = arrayListOf(
        Dot(),
        Dot(),
        Dot()
    )
    private var currentDot: Int = 0
    private var nextDot: Int = 1
    private var animator: ValueAnimator? = null

    private val dotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    inner class Dot {
        var radius = minDotRadius
    }

    private fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        dots[currentDot].radius = animatedValue
        // The two radii always sum to min + max: when the value is halfway between the radii, both
        // dots are at that same halfway radius.
        dots[nextDot].radius = minDotRadius + (maxDotRadius - animatedValue)
        invalidate()
    }

    fun startAnimation() {
        animator?.apply {
            // A running animator is stopped first so two animators never drive the dots at once.
            if (animator?.isRunning == true) {
                stopAnimation()
            }
        }
        currentDot = 0
        nextDot = 1
        animator = ValueAnimator.ofFloat(maxDotRadius, minDotRadius).also {
            it.repeatMode = ValueAnimator.RESTART
            it.repeatCount = ValueAnimator.INFINITE
            it.duration = 200
            it.addUpdateListener(::onAnimationUpdate)
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                    // Index walk: after the first repeat current is 1 and next is 2; after the
                    // second, current is 2 and next 3 wraps to 0; after the third, current reaches
                    // 3 and both reset to 0 and 1.
                    currentDot++
                    nextDot = currentDot + 1
                    if (dots.size == currentDot) {
                        currentDot = 0
                        nextDot = 1
                    } else if (dots.size == nextDot) {
                        nextDot = 0
                    }
                }
            })
            it.start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        dots.forEachIndexed { index, dot ->
            dotPaint.alpha = if (index == currentDot) 255 else 102
            // Centers are spaced one dotSpacing apart, starting half a spacing in (8, 24 and 40 dp
            // for 16 dp spacing), at y = maxDotRadius so the largest dot fits the measured height.
            canvas.drawCircle(
                dotSpacing / 2f + index * dotSpacing,
                maxDotRadius,
                dot.radius,
                dotPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size ignores the measure specs: three spacings wide and one largest dot diameter
        // tall.
        val desiredWidth = (dotSpacing * dots.size).toInt()
        val desiredHeight = (maxDotRadius * 2).toInt()
        setMeasuredDimension(
            /* measuredWidth = */ desiredWidth,
            /* measuredHeight = */ desiredHeight
        )
    }

    fun setColor(@ColorInt color: Int) {
        dotPaint.color = color
        invalidate()
    }

    companion object
}
