/*
 * Draws a row of dots that follows a ViewPager's scrolling: the current page's dot is large and in
 * the selected color, and it shrinks and fades into the next dot as the offset runs from 0 to 1.
 * onPageScrolled stores the page, mirrored when rtl is set, and the offset, then invalidates.
 * onDraw reads that state to size and color each dot. Colors come from styled attributes, sizes
 * are fixed dp values turned into pixels, and onMeasure sizes the view to fit circleCount dots.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.lifecycle.Logger2
import com.dorlerio.aspardproject.app.R.styleable as AttrIds

class PageIndicator @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : View(context, attributeSet), ViewPager.OnPageChangeListener {


    var rtl = false

    /**
     * Not read from attributes; it drives measuring, drawing and the rtl mirroring of page
     * indexes.
     */
    var circleCount = 4
    var currentPage = 0
    /**
     * 0 means the pager is settled on currentPage; values near 1 mean it is almost on the next
     * page.
     */
    var positionOffset = 0f
    val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.RED
    }

    private var selectedColor = Color.RED
    private var unselectedColor = Color.GRAY

    private val spacing = dpToPx(10f)
    private val unselectedSize2 = dpToPx(8f)
    private val selectedSize = dpToPx(10f)

    init {
        attributeSet?.let {
            val ta = context.obtainStyledAttributes(it, AttrIds.PageIndicator, 0, 0)

            selectedColor = ta.getColor(AttrIds.PageIndicator_selectedColor, Color.RED)
            unselectedColor = ta.getColor(AttrIds.PageIndicator_unSelectedColor, Color.GRAY)

            ta.recycle()
        }
    }


    private fun dpToPx(dp: Float): Int {
        // Rounds to the nearest pixel, for example 10dp at density 2.75 gives 27.5 + 0.5, which is
        // truncated to 28.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }


    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        for (i in 0 until circleCount) {
            // Centers use the small size for every dot, so they stay fixed while diameters change;
            // with spacing 10 and size 8, dots 0 and 1 sit at 14 and 32.
            val cx = spacing * (i + 1) + (2 * i + 1) * unselectedSize2 / 2f

            // While scrolling, the current dot shrinks and the next one grows
            val currentDiameter =
                positionOffset * unselectedSize2 + (1 - positionOffset) * selectedSize
            // At offset 0.25 with sizes 8 and 10, the current dot is 9.5 wide and the next is 8.5;
            // at offset 1 they have fully swapped.
            val nextDiameter =
                positionOffset * selectedSize + (1 - positionOffset) * unselectedSize2

            // In rtl mode page indexes are mirrored, so the page being scrolled to has the lower
            // index.
            val nextPage = if (rtl) {
                currentPage - 1
            } else {
                currentPage + 1
            }

            when {
                // Together with the two cases below, this covers every index, so no else is
                // needed; all other dots stay small and unselected.
                isOutOfRange(i) -> {
                    val r = unselectedSize2 / 2f
                    paint.color = unselectedColor
                    canvas.drawCircle(cx, cy, r, paint)
                }

                i == currentPage -> {
                    paint.color = blendColors(selectedColor, unselectedColor, positionOffset)
                    canvas.drawCircle(cx, cy, currentDiameter / 2f, paint)
                }

                i == nextPage -> {
                    paint.color = blendColors(unselectedColor, selectedColor, positionOffset)
                    canvas.drawCircle(cx, cy, nextDiameter / 2f, paint)
                }
            }
        }
    }

    // True for dots that are neither the current page nor the one being scrolled to
    private fun isOutOfRange(i: Int) = if (rtl) {
        i > currentPage || i < currentPage - 1
    } else {
        i < currentPage || i > currentPage + 1
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are not consulted; for 4 dots at density 1 this gives 5 × 10 + 4 × 8 =
        // 82 px wide, and the height is the large dot plus 5dp above and below.
        val width = (circleCount + 1) * spacing + circleCount * unselectedSize2
        val height = selectedSize + (dpToPx(5f) * 2)
        setMeasuredDimension(width.toInt(), height)
    }

    /**
     * Interpolates each channel linearly and truncates; ratio 0 returns color1, ratio 1 returns
     * color2, and red to gray at 0.5 gives red 195.
     */
    private fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
        val inverseRatio = 1 - ratio

        val r = (Color.red(color1) * inverseRatio + Color.red(color2) * ratio).toInt()
        val g = (Color.green(color1) * inverseRatio + Color.green(color2) * ratio).toInt()
        val b = (Color.blue(color1) * inverseRatio + Color.blue(color2) * ratio).toInt()
        val a = (Color.alpha(color1) * inverseRatio + Color.alpha(color2) * ratio).toInt()

        return Color.argb(a, r, g, b)
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val page = if (rtl) {
            // With 4 dots, pager position 0 maps to dot 3 and position 1 to dot 2; the offset is
            // kept as given.
            this.circleCount - 1 - position
        } else {
            position
        }

        this.currentPage = page
        this.positionOffset = positionOffset

        Logger2.debug("onPageScrolled", "curr: $page ,offset: $positionOffset")

        invalidate()
    }

    /**
     * Only scroll callbacks move the indicator; selection and state changes are ignored.
     */
    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
