package ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The base of the transaction filter's chips (FilterSelectView): a frame the chip inflates its own
 * layout into.
 */
open class BaseChipView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet)
