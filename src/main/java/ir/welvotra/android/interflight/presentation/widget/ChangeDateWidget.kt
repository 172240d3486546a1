/*
 * Custom view that inflates a date bar with a title, a date label and two arrow images, and
 * reports taps on them through one callback set by the caller. The title is read once from the
 * ChangeDateWidget_title XML attribute, while the date text is pushed in later through setDate.
 * The two arrow drawables are swapped between the images by languageManager.isRtl. Taps on the
 * next image, the previous image and the date map to ChangeDateAction.Next, Prev and Date.
 */
package ir.welvotra.android.interflight.presentation.widget

import app.base.LanguageManager
import app.ui.extensions.setClickAction as setOnClick
import com.dorlerio.aspardproject.app.R.drawable as DrawableRes
import com.dorlerio.aspardproject.app.R.styleable as StyleableRes
import databinding.WidgetChangeDateBinding
import base.BaseCustomView as BusSelectSeatViewModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import javax.inject.Inject

class ChangeDateWidget(
    context: Context,
    attributeSet: AttributeSet?,
) : BusSelectSeatViewModel(context, attributeSet) {

    @Inject
    lateinit var languageManager: LanguageManager

    private lateinit var nextImage: ImageView
    private lateinit var prevImage: ImageView
    private lateinit var titleView: TextView
    private lateinit var dateView: TextView

    /**
     * Receives every tap; while it is null, taps are dropped silently because each listener
     * invokes it with a safe call.
     */
    var clickFunction: ((ChangeDateAction) -> Unit)? = null

    init {
        val binding = WidgetChangeDateBinding.inflate(LayoutInflater.from(context), this, true)
        val attrArray = context.obtainStyledAttributes(
            attributeSet, StyleableRes.ChangeDateWidget, 0, 0
        )
        val title = attrArray.getString(StyleableRes.ChangeDateWidget_title)
        // The typed array has to be recycled after its last read; the title has already been
        // copied out.
        attrArray.recycle()

        nextImage = binding.imgNext
        prevImage = binding.imgPrev
        titleView = binding.txtTitle
        dateView = binding.txtDate
        titleView.text = title

        // In RTL the next image gets the right-arrow drawable and the previous image the left one;
        // otherwise the pair is swapped.
        if (languageManager.isRtl) {
            nextImage.setImageResource(DrawableRes.ic_tourism_arrow_right)
            prevImage.setImageResource(DrawableRes.ic_tourism_arrow_left)
        } else {
            nextImage.setImageResource(DrawableRes.ic_tourism_arrow_left)
            prevImage.setImageResource(DrawableRes.ic_tourism_arrow_right)
        }

        // Each listener reads clickFunction when the tap happens, so the callback can be assigned
        // any time after construction.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        nextImage.setOnClick {
            clickFunction?.invoke(ChangeDateAction.Next)
        }

        prevImage.setOnClick {
            clickFunction?.invoke(ChangeDateAction.Prev)
        }

        dateView.setOnClick {
            clickFunction?.invoke(ChangeDateAction.Date)
        }
    }

    /**
     * Only replaces the label text; the caller supplies the date already formatted.
     */
    fun setDate(date: String) {
        dateView.text = date
    }
}
