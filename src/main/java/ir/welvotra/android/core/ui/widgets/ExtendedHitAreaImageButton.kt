/*
 * An image button whose touchable area is enlarged by registering a TouchDelegate on its parent.
 * The extension sizes and an optional preview overlay come from style attributes. After each
 * nonzero size change, a call posted to the parent takes the button's hit rect in parent
 * coordinates, grows it by the extensions (swapping start and end in right-to-left layout) and
 * installs the delegate. The rect is drawn only in the layout editor preview, and only when
 * drawHitArea is set.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import ir.welvotra.android.core.ui.extension.dpToPxFloat
import app.ui.extensions.isRtl
import com.dorlerio.aspardproject.app.R.styleable as AttrIds

class ExtendedHitAreaImageButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : AppCompatImageButton(context, attributeSet) {

    var topExtension = 12.dpToPxFloat()
    var bottomExtension = 12.dpToPxFloat()
    var startExtension = 12.dpToPxFloat()
    var endExtension = 12.dpToPxFloat()
    var hitAreaColor = 0xffff0000.toInt()
    var drawHitArea = false

    val paint: Paint = Paint()
    val rect: Rect = Rect()

    init {
        context.obtainStyledAttributes(
            attributeSet, AttrIds.ExtendedHitAreaImageButton, 0, 0
        ).apply {
            topExtension = getDimension(AttrIds.ExtendedHitAreaImageButton_top, topExtension)
            bottomExtension = getDimension(AttrIds.ExtendedHitAreaImageButton_bottom, bottomExtension)
            startExtension = getDimension(AttrIds.ExtendedHitAreaImageButton_start, startExtension)
            endExtension = getDimension(AttrIds.ExtendedHitAreaImageButton_end, endExtension)
            drawHitArea = getBoolean(AttrIds.ExtendedHitAreaImageButton_drawHitArea, false)
            hitAreaColor = getColor(AttrIds.ExtendedHitAreaImageButton_hitAreaColor, 0xffff0000.toInt())
            recycle()
        }

        paint.apply {
            isAntiAlias = true
            color = hitAreaColor
            style = Paint.Style.FILL
        }
    }

    private fun installTouchDelegate(view: View) {
        // getHitRect gives the button's bounds in its parent's coordinates, which is what
        // TouchDelegate expects; with 30 px extensions, a left-to-right span of 100..148 becomes
        // 70..178.
        getHitRect(rect)
        rect.top -= topExtension.toInt()
        rect.bottom += bottomExtension.toInt()
        if (isRtl) {
            rect.left -= endExtension.toInt()
            rect.right += startExtension.toInt()
        } else {
            rect.right += endExtension.toInt()
            rect.left -= startExtension.toInt()
        }
        // A parent holds a single touch delegate, so each call replaces whatever delegate the
        // parent had before.
        view.touchDelegate = TouchDelegate(rect, this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // isInEditMode is only true in the layout editor preview.
        if (isInEditMode && drawHitArea) {
            canvas.drawRect(rect, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Posting defers the work until the current layout pass ends, so getHitRect reflects the
        // button's final position.
        if (w > 0 && h > 0) {
            (parent as? View)?.let { view ->
                view.post { installTouchDelegate(view) }
            }
        }
    }
}
