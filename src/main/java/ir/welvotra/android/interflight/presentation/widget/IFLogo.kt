/*
 * Shows up to three circular logos loaded from URLs in fixed image slots, plus a "+N" counter when
 * there are more URLs than it shows. setLogos first hides every slot and the counter, then fills
 * slots from the third one backwards according to the list size. loadLogo makes the chosen slot
 * visible and hands the URL to Coil, which loads it asynchronously.
 */
package ir.welvotra.android.interflight.presentation.widget

import app.ui.extensions.gone as hide
import app.ui.extensions.show
import com.dorlerio.aspardproject.app.R.drawable as DrawableRes
import com.dorlerio.aspardproject.app.R.styleable as StyleableRes
import databinding.WidgetIfLogoBinding
import base.BaseCustomView
import coil.transform.CircleCropTransformation as ImageTransformation
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import coil.size.Scale
import java.util.ArrayList

class IFLogo(
    context: Context,
    attrs: AttributeSet?
) : BaseCustomView(context, attrs) {

    private val logoImage1: ImageView
    private val logoImage2: ImageView
    private val logoImage3: ImageView
    private val logoCountText: TextView
    private val countLayout: View

    init {
        val binding = WidgetIfLogoBinding.inflate(LayoutInflater.from(context), this, true)

        val attrArray = context.obtainStyledAttributes(
            attrs, StyleableRes.IFLogo, 0, 0
        )

        attrArray.recycle()

        logoImage1 = binding.imgUrl1
        logoImage2 = binding.imgUrl2
        logoImage3 = binding.imgUrl3
        logoCountText = binding.txtLogoCount
        countLayout = binding.countLayout

    }

    /**
     * The view is shown before the request starts, so the placeholder is visible while loading;
     * the image is scaled with FILL and circle-cropped, and the same default airplane drawable
     * serves as both the placeholder and the error image.
     */
    fun loadLogo(url: String, view: ImageView) {
        view.show()
        view.load(url) {
            scale(Scale.FILL)
            placeholder(DrawableRes.ic_tourism_airplane_default)
            error(DrawableRes.ic_tourism_airplane_default)
            transformations(ImageTransformation())
        }
    }

    /**
     * Hiding everything first means a shorter list that follows a longer one leaves no stale logos
     * or counter on screen.
     */
    fun setLogos(list: ArrayList<String>) {
        logoImage1.hide()
        logoImage2.hide()
        logoImage3.hide()
        countLayout.hide()

        // Slots are filled from the end: one URL goes to image 3, two go to images 2 and 3, three
        // fill images 1 to 3 in order, and an empty list leaves everything hidden.
        when (list.size) {
            0 -> return
            1 -> {
                loadLogo(list[0], logoImage3)

            }
            2 -> {
                loadLogo(list[0], logoImage2)
                loadLogo(list[1], logoImage3)
            }
            3 -> {
                loadLogo(list[0], logoImage1)
                loadLogo(list[1], logoImage2)
                loadLogo(list[2], logoImage3)
            }
            else -> {
                // With four or more URLs only the first two are shown, and the counter stands for
                // the rest; for example, five URLs show two logos and "+3".
                loadLogo(list[0], logoImage2)
                loadLogo(list[1], logoImage3)
                countLayout.show()
                logoCountText.text = "+${list.size - 2}"
            }
        }
    }
}
