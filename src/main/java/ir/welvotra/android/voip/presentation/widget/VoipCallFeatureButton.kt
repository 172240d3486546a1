/*
 * A card-shaped toggle button that inflates its own image-and-title layout, fills both views from
 * XML attributes and flips an on/off state on each click. Each flip first notifies the listener
 * through the state setter and then repaints the card. When on, the card takes the theme's card
 * background color; when off, it gets color 0, which is fully transparent.
 */
package ir.welvotra.android.voip.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import app.resources3.AttributeIds as AttrIds
import voipres.LayoutIds
import voipres.StyleableIds
import voipres.ViewIds

class VoipCallFeatureButton : CardView {

    /**
     * Every assignment calls the listener, even when the value does not change. The initial false
     * does not run the setter, so the listener first hears of the state after a click.
     */
    private var on: Boolean = false
        set(value) {
            field = value
            listener?.onStateChanged(value)
        }

    var listener: StateListener? = null

    private var imageView: AppCompatImageView? = null

    private var titleView: AppCompatTextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(context)
            .inflate(LayoutIds.layout_voip_call_feature_button, this, true)

        imageView = root.findViewById(ViewIds.voip_call_feature_button_image)
        titleView = root.findViewById(ViewIds.voip_call_feature_button_title)

        // With null attrs, the image and title keep whatever the inflated layout gives them.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs, StyleableIds.VoipCallFeatureButton, 0, 0
            )

            // If the src attribute is absent, resource id 0 is passed on.
            imageView?.setImageResource(
                ta.getResourceId(StyleableIds.VoipCallFeatureButton_android_src, 0)
            )

            titleView?.text = ta.getString(StyleableIds.VoipCallFeatureButton_feature)

            // The TypedArray must not be read after recycle, so both values are taken before this.
            ta.recycle()
        }

        setOnClickListener { handleClick(it) }

        // Paints the initial off state, because the constructor never runs the setter.
        updateBackground()
    }

    private fun handleClick(view: View) {
        on = !on
        updateBackground()
    }

    fun updateBackground() {
        if (on) {
            // Resolves the card background color from the current theme attribute
            val color = app.ui.extensions.ThemeUtils.getColorFromAttr(context, AttrIds.cardBackgroundColor)
            setCardBackgroundColor(color)
        } else {
            setCardBackgroundColor(0)
        }
    }

    interface StateListener {

        fun onStateChanged(value: Boolean)

    }

}
