/*
 * A two-part origin/destination picker that shows a selected place or a hint text in each half,
 * with a button between them that rotates an icon. Construction inflates the layout, wires the
 * clicks and then reads the XML attributes for hint texts and colours. Callers pass in
 * clickFunction to hear which part was tapped, and push results back through updateOrigin and
 * updateDestination. The swap button only animates and reports Swap; it changes no text itself.
 */
package ir.welvotra.android.common.widget

import app.ui.extensions.gone as hide
import app.ui.extensions.setClickAction as onClick
import app.ui.extensions.show
import app.base.LanguageManager
import ui.theme.ThemeController as ThemeManager
import com.dorlerio.aspardproject.app.R.drawable as DrawableIds
import com.dorlerio.aspardproject.app.R.styleable as SelectCityAttrs
import databinding.CityViewBinding
import base.BaseCustomView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import javax.inject.Inject

class SelectCityView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseCustomView(context, attributeSet) {

    /**
     * Read during init by bindViews, so it must already be set by then or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * Read by bindViews during init and again by every update call, so it must be set before
     * construction reaches bindViews.
     */
    @Inject
    lateinit var languageManager: LanguageManager

    private lateinit var originSelectLayout: FrameLayout
    private lateinit var destSelectLayout: FrameLayout
    private lateinit var swapLayout: FrameLayout
    private lateinit var destFixHint: TextView
    private lateinit var originFixHint: TextView
    private lateinit var originName: TextView
    private lateinit var destName: TextView
    private lateinit var originCityName: TextView
    private lateinit var destCityName: TextView
    private lateinit var blackCircle: AppCompatImageView
    private lateinit var icon: AppCompatImageView
    /**
     * Filled from XML attributes and shown only in the empty state; it stays null when the
     * attribute is absent.
     */
    private var originHintText: String? = null
    private var destinationHintText: String? = null
    /**
     * Falls back to gray when the XML leaves the colour out.
     */
    private var hintTextColor: Int = Color.GRAY
    private var selectedTextColor: Int = Color.GRAY

    init {
        // Views must be bound first, because setupClickListeners registers handlers on the
        // lateinit layouts.
        bindViews()
        setupClickListeners()
        // Only stores the hint texts and colours; nothing shows them until an update call with
        // null data.
        val array = context.obtainStyledAttributes(
            attributeSet,
            SelectCityAttrs.SelectCityView, 0, 0
        )
        originHintText = array.getString(SelectCityAttrs.SelectCityView_originHintText)
        destinationHintText = array.getString(SelectCityAttrs.SelectCityView_destinationHintText)
        hintTextColor = array.getColor(SelectCityAttrs.SelectCityView_hintTextColor, Color.GRAY)
        selectedTextColor = array.getColor(SelectCityAttrs.SelectCityView_selectedTextColor, Color.GRAY)
        // Frees the TypedArray once all four values have been copied out.
        array.recycle()
    }

    /**
     * Taps that happen while this is null are silently ignored.
     */
    var clickFunction: ((CitySelectAction) -> Unit)? = null

    /**
     * A place counts as selected only when both values are non-null. For example, name "A" with
     * city null still shows the hint. The selected state uses bold text in selectedTextColor and
     * aligns the text to the start side.
     */
    fun updateOrigin(name: String?, city: String?) {
        if (city != null && name != null) {
            originName.show()
            originCityName.text = city
            originName.text = name
            originCityName.setTypeface(
                originCityName.typeface,
                Typeface.BOLD
            )
            originCityName.setTextColor(selectedTextColor)
            originFixHint.show()
            // In RTL the start side is on the right, so the origin text aligns right there and
            // left otherwise.
            if (languageManager.isRtl)
                originCityName.gravity =
                    Gravity.RIGHT
            else
                originCityName.gravity =
                    Gravity.LEFT
        } else {
            originName.hide()
            originFixHint.hide()
            originCityName.text = originHintText
            originCityName.setTypeface(
                originCityName.typeface,
                Typeface.NORMAL
            )
            originCityName.setTextColor(hintTextColor)
            // The hint is centered whatever the layout direction.
            originCityName.gravity = Gravity.CENTER
        }
    }

    /**
     * Works like updateOrigin, but aligns selected text to the end side. So in RTL it aligns left,
     * and right otherwise.
     */
    fun updateDestination(name: String?, city: String?) {
        if (city != null && name != null) {
            destFixHint.show()
            destName.show()
            destCityName.text = city
            destName.text = name
            destCityName.setTypeface(
                destCityName.typeface,
                Typeface.BOLD
            )
            destCityName.setTextColor(selectedTextColor)
            if (languageManager.isRtl)
                destCityName.gravity =
                    Gravity.LEFT
            else
                destCityName.gravity =
                    Gravity.RIGHT
        } else {
            destName.hide()
            destFixHint.hide()
            destCityName.text = destinationHintText
            destCityName.setTypeface(
                destCityName.typeface,
                Typeface.NORMAL
            )
            destCityName.setTextColor(hintTextColor)
            destCityName.gravity = Gravity.CENTER
        }
    }

    private fun setupClickListeners() {
        originSelectLayout.onClick {
            clickFunction?.invoke(CitySelectAction.Origin)
        }
        destSelectLayout.onClick {
            clickFunction?.invoke(CitySelectAction.Destination)
        }
        // Each tap adds 180 degrees to the current rotation, so the angle goes 0, 180, 360 and
        // keeps growing.
        swapLayout.onClick {
            // The swap button stays disabled while the icon rotates
            icon.animate()
                .rotation(icon.rotation + 180)
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        swapLayout.isEnabled = true
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        swapLayout.isEnabled = false
                    }
                }).start()
            // This runs as soon as the animation starts, not when it ends. The callback's owner
            // must swap the data and call both update methods itself.
            clickFunction?.invoke(CitySelectAction.Swap)
        }
    }

    private fun bindViews() {
        // Attaching to this view puts the inflated layout inside it.
        val binding = CityViewBinding.inflate(LayoutInflater.from(context), this, true)
        originSelectLayout = binding.originSelectLayout
        destSelectLayout = binding.destSelectLayout
        swapLayout = binding.swapLayout
        originName = binding.originSecondText
        destName = binding.destSecondText
        originCityName = binding.originFirstText
        destCityName = binding.destFirstText
        blackCircle = binding.blackCircle
        destFixHint = binding.destFixHint
        originFixHint = binding.originFixHint
        icon = binding.swapIcon
        // The circle drawable is chosen once, at construction, from the current theme.
        if (!themeManager.isDarkTheme) {
            blackCircle.setImageResource(DrawableIds.ic_tourism_circle_light)
        } else
            blackCircle.setImageResource(DrawableIds.ic_tourism_circle_dark)
        // These secondary labels mirror the alignment of the selected texts: the origin label goes
        // to the start side and the destination label to the end side.
        if (languageManager.isRtl) {
            originName.gravity = Gravity.RIGHT
            destName.gravity = Gravity.LEFT
        } else {
            originName.gravity = Gravity.LEFT
            destName.gravity = Gravity.RIGHT
        }
    }
}
