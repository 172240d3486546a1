package ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view base of the selectable option views (payment ways): the subclass keeps the checked
 * state and draws it through the image, tint and background.
 */
open class CheckableView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
