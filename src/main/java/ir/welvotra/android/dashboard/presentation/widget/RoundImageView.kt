/*
 * Draws an image clipped to a rounded rectangle. The constructor reads the radius and corner mode,
 * onSizeChanged rebuilds clipPath for the new bounds, and onDraw clips to that path.
 */
package ir.welvotra.android.dashboard.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import resources.Styleable
import utils.DimensionUtils

@StabilityInferred(parameters = 0)
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : AppCompatImageView(context, attr) {

    private val clipPath = Path()
    /**
     * Radius in pixels; DimensionUtils.dpToPx(14) is also the fallback when the attribute is
     * absent.
     */
    private var cornerRadius = DimensionUtils.dpToPx(14)
    private var allCornersRound = false

    init {
        // Only XML-inflated views read attributes; views built in code keep the defaults.
        attr?.let {
            val typedArray = context.obtainStyledAttributes(it, Styleable.RoundImageView, 0, 0)
            allCornersRound = typedArray.getBoolean(Styleable.RoundImageView_AllCornersRound, false)
            cornerRadius = typedArray.getDimension(Styleable.RoundImageView_cornerRadius, DimensionUtils.dpToPx(14))
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping before super.onDraw cuts the image itself to the path.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero-sized bounds leave the previous path unchanged.
        if (w > 0 && h > 0) {
            clipPath.reset()
            clipPath.moveTo(0f, 0f)
            // Only the top corners are rounded unless all corners are requested
            val cornerRadii = if (allCornersRound.not()) floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f
            ) else floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
            )
            // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
            // first four values round only the top two corners.
            clipPath.addRoundRect(
                RectF(0f, 0f, w.toFloat(), h.toFloat()),
                cornerRadii, Path.Direction.CW
            )
        }
    }

}
