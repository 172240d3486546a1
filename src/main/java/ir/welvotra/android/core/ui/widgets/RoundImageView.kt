/*
 * Clips an image view's drawing to a rounded rectangle, rounding only the top two corners unless
 * the AllCornersRound attribute is set. The clip path is rebuilt in onSizeChanged from the new
 * size and the corner radius. onDraw then clips to it before the superclass draws the image.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorlerio.aspardproject.app.R.styleable as AttrIds
import ir.welvotra.android.core.ui.extension.dpToPx

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : AppCompatImageView(context, attr) {

    private val clipPath = Path()
    /**
     * Defaults to 14dp in pixels; the same value is the fallback when the cornerRadius attribute
     * is absent.
     */
    private var cornerRadius = 14.dpToPx()
    private var allCornersRound = false

    init {
        if (attr != null) {
            val typed = context.obtainStyledAttributes(attr, AttrIds.RoundImageView, 0, 0)
            this.allCornersRound = typed.getBoolean(AttrIds.RoundImageView_AllCornersRound, false)
            this.cornerRadius =
                typed.getDimension(AttrIds.RoundImageView_cornerRadius, 14.dpToPx())
            typed.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The clip must come before super.onDraw so that the image pixels outside the path are cut
        // away.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero or negative size skips the rebuild and keeps the previous path.
        if (w > 0 && h > 0) {
            // The reset stops shapes from earlier sizes from building up in the path.
            clipPath.reset()
            clipPath.moveTo(0f, 0f)
            // Only the top corners are rounded unless all corners are requested
            val corners = if (allCornersRound.not()) {
                // Radii come as x and y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners.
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
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            }
            clipPath.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), corners, Path.Direction.CW)
        }
    }
}
