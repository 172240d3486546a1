package com.cyvirel.app.views.widgets.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of circles, one per page of the attached pager; the current page's circle is filled.
 * Follows a ViewPager or a ViewPager2. In reverse mode (right-to-left pages) the first page is
 * drawn on the right.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = context.resources.displayMetrics.density
    private val radius = 3f * density
    private val gap = 6f * density

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    var fillColor: Int = 0xFFFFFFFF.toInt()
        set(value) { field = value; fillPaint.color = value; invalidate() }
    var pageColor: Int = 0x00000000
        set(value) { field = value; pagePaint.color = value; invalidate() }
    var strokeColor: Int = 0xFFDDDDDD.toInt()
        set(value) { field = value; strokePaint.color = value; invalidate() }
    var strokeWidth: Float = density
        set(value) { field = value; strokePaint.strokeWidth = value; invalidate() }

    private var reverse = false
    private var fixedCount = -1
    private var currentPage = 0
    private var pageCountSource: () -> Int = { 0 }

    init {
        fillPaint.color = fillColor
        pagePaint.color = pageColor
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
    }

    fun setReverse(reverse: Boolean) {
        this.reverse = reverse
        invalidate()
    }

    fun setViewPager(pager: ViewPager?) {
        attachViewPager(pager, -1)
    }

    /** Follows the pager with a page count given by the caller (-1: ask the pager's adapter). */
    fun attachViewPager(pager: ViewPager?, count: Int) {
        if (pager == null) return
        fixedCount = count
        pageCountSource = { pager.adapter?.count ?: 0 }
        currentPage = pager.currentItem
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                invalidate()
            }
        })
        requestLayout()
        invalidate()
    }

    fun setViewPager(pager: ViewPager2?) {
        if (pager == null) return
        fixedCount = -1
        pageCountSource = { pager.adapter?.itemCount ?: 0 }
        currentPage = pager.currentItem
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                invalidate()
            }
        })
        requestLayout()
        invalidate()
    }

    private fun pageCount(): Int = if (fixedCount >= 0) fixedCount else pageCountSource()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        val width = paddingLeft + paddingRight + (count * 2 * radius + (count - 1).coerceAtLeast(0) * gap + 2 * strokeWidth).toInt()
        val height = paddingTop + paddingBottom + (2 * radius + 2 * strokeWidth).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count <= 0) return
        val total = count * 2 * radius + (count - 1) * gap
        val left = paddingLeft + (width - paddingLeft - paddingRight - total) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            val slot = if (reverse) count - 1 - i else i
            val cx = left + radius + slot * (2 * radius + gap)
            if (pagePaint.alpha > 0) canvas.drawCircle(cx, cy, radius, pagePaint)
            if (strokeWidth > 0f) canvas.drawCircle(cx, cy, radius, strokePaint)
            if (i == currentPage) canvas.drawCircle(cx, cy, radius, fillPaint)
        }
    }
}
