/*
 * A clickable RelativeLayout that inflates view_recent_button and shows a name, price, description
 * and icon, with a background drawable and 6 dp padding. The child references are nullable and
 * every setter uses a safe call, so a setter whose view is missing from the layout does nothing.
 */
package ir.welvotra.android.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorlerio.aspardproject.app.R

class RecentButton : RelativeLayout {

    private var nameView: TextView? = null
    private var priceView: TextView? = null
    private var descriptionView: TextView? = null
    private var iconView: ImageView? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_recent_button, this)

        // The background is set before the padding. Setting a background drawable that has padding
        // can replace the view's padding, and the order here keeps the 6 dp padding in place.
        setBackgroundResource(R.drawable.recent_button_bg)

        // At density 2.0 the 6 dp padding becomes 12 px on each side.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F, context?.resources?.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)

        nameView = findViewById(R.id.tv_name)
        priceView = findViewById(R.id.tv_price)
        descriptionView = findViewById(R.id.tv_desc)
        iconView = findViewById(R.id.iv_icon)

        // A TextView scrolls its marquee only while selected. Marking these two views selected
        // lets long prices and descriptions scroll, if the layout sets marquee ellipsizing.
        priceView?.isSelected = true
        descriptionView?.isSelected = true

        isClickable = true
    }

    fun setDescription(desc : String){
        descriptionView?.text = desc
    }

    fun setIcon(resId : Int){
        iconView?.setImageResource(resId)
    }

    fun setName(resId : Int){
        nameView?.setText(resId)
    }

    fun setPrice(price : String){
        priceView?.text = price
    }


    fun setIcon(drawable: Drawable?){
        iconView?.setImageDrawable(drawable)
    }

    fun setName(name: String) {
        nameView?.text = name
    }

}
