/*
 * Image view that clips everything it draws to a rounded rectangle. The clip path is rebuilt on
 * each size change and applied in onDraw before the image is drawn. The radius, and whether all
 * four corners or only the top two are rounded, are read once from XML attributes at construction.
 * By default only the top corners are rounded, with a radius of DimensionUtils.dpToPx(14).
 */
package ir.welvotra.android.apdashboard.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorlerio.aspardproject.app.R
import utils.DimensionUtils

/**
 * A custom ImageView that clips its content to a rounded rectangle.
 * It supports rounding all corners or only the top corners based on XML attributes.
 */
class RoundImageView(context: Context, attr: AttributeSet?) : AppCompatImageView(context, attr) {

    private val clipPath = Path()
    private var cornerRadius = DimensionUtils.dpToPx(14)
    private var allCornersRound: Boolean = false

    init {
        attr?.let {
            val array = context.obtainStyledAttributes(
                it, R.styleable.RoundImageView, 0, 0
            )
            allCornersRound = array.getBoolean(R.styleable.RoundImageView_AllCornersRound, false)
            // Falls back to the same default as the field initializer when the attribute is
            // absent.
            cornerRadius = array.getDimension(R.styleable.RoundImageView_cornerRadius, DimensionUtils.dpToPx(14))
            // The TypedArray must not be read after recycle.
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping before super.onDraw keeps the image itself inside the path, which is built only
        // in onSizeChanged.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero-sized layout skips the rebuild and keeps the previous path.
        if (w > 0 && h > 0) {
            clipPath.reset()
            clipPath.moveTo(0f, 0f)

            // addRoundRect takes four x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so filling only the first four values rounds just the top
            // corners. For example, with radius 42 on a 300×200 view the top corners curve and the
            // bottom corners stay square.
            val radii = if (!allCornersRound) {
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f,
                    0f,
                    0f
                )
            } else {
                floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            }
            clipPath.addRoundRect(
                RectF(0f, 0f, w.toFloat(), h.toFloat()),
                radii,
                Path.Direction.CW
            )
        }
    }
}
