/*
 * Shows a titled segmented meter with a level label. A nested style object reads segment count,
 * filled segment, colours, gap and corner radius from XML attributes, and bindViews pushes them
 * into the meter once at construction. Afterwards updateLevel resizes and refills the meter and
 * rewrites the label, whose order follows the meter's RTL flag.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorlerio.aspardproject.app.R.styleable as Styleables
import il.SegmentedScoreMeterBinding
import ml.DimensionUtils
import tl.BaseLayout

class SegmentedScoreMeterView(
    context: Context,
    val attrs: AttributeSet?
) : BaseLayout(context, attrs) {

    private val binding: SegmentedScoreMeterBinding = SegmentedScoreMeterBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )
    /**
     * Declared after binding and before the init block, so it is built by the time init calls
     * bindViews.
     */
    private var style = SegmentStyle(context, attrs)

    init {
        bindViews()
    }

    fun bindViews() {
        addView(binding.root)
        binding.segmentedMeter.configure(
            style.segmentCount,
            style.lastFilledSegment,
            style.containerColor,
            style.fillColor,
            style.gapSize,
            style.cornerRadius
        )
    }

    fun updateLevel(
        level: Int,
        maxLevel: Int
    ) {
        binding.segmentedMeter.setSegmentCount(maxLevel)
        binding.segmentedMeter.setLastFilledSegmentNumber(level)
        // Label order depends on direction: with level 2 and maxLevel 5 it reads "(2/5)" left to
        // right and "(5/2)" when the meter reports RTL.
        var finalLevel = "($maxLevel/$level)"

        if (!binding.segmentedMeter.isRtl())
            finalLevel = "($level/$maxLevel)"

        binding.levelText.text = finalLevel
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setRtl(isRtl: Boolean) {
        // Only the meter's direction changes here; the label keeps its current order until
        // updateLevel runs again.
        binding.segmentedMeter.setRtl(isRtl)
    }

    /**
     * Defaults are four segments with one filled, a light gray container, a blue fill, and a 4dp
     * gap and corner radius converted to pixels for this context.
     */
    inner class SegmentStyle(context: Context, attrs: AttributeSet?) {
        var segmentCount = 4
        var lastFilledSegment = 1
        var containerColor = Color.LTGRAY
        var fillColor = Color.BLUE
        var gapSize = DimensionUtils.dpToPx(context, 4f)
        var cornerRadius = DimensionUtils.dpToPx(context, 4f)

        init {
            // With null attrs the defaults above stay untouched and no styled attributes are read.
            attrs?.let {
                context
                    .theme
                    .obtainStyledAttributes(
                        it,
                        Styleables.LevelMeterRectangle,
                        0,
                        0
                    ).apply {
                        // Segment count and last filled segment fall back to the literals 4 and 1,
                        // while colours and sizes fall back to the default values already held in
                        // their fields.
                        segmentCount = this.getInt(
                            Styleables.LevelMeterRectangle_segments_count,
                            4
                        )
                        containerColor = this.getColor(
                            Styleables.LevelMeterRectangle_container_color,
                            containerColor
                        )
                        fillColor = this.getColor(
                            Styleables.LevelMeterRectangle_segment_fill_color,
                            fillColor
                        )

                        gapSize = getDimensionPixelSize(
                            Styleables.LevelMeterRectangle_segments_gap_size,
                            gapSize
                        )

                        cornerRadius = getDimensionPixelSize(
                            Styleables.LevelMeterRectangle_segment_corner_radius,
                            cornerRadius
                        )

                        lastFilledSegment = getInt(
                            Styleables.LevelMeterRectangle_last_filled_segment,
                            1
                        )
                    }
            }
        }
    }
}
