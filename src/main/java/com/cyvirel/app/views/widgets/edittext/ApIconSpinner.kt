/*
 * Inflates view_ap_icon_spinner into this LinearLayout and exposes its AppCompatSpinner through
 * spinner, after obtaining the ApIconSpinner styled attributes.
 */
package com.cyvirel.app.views.widgets.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import com.dorlerio.aspardproject.app.R

class ApIconSpinner(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    var spinner: AppCompatSpinner? = null
    init {
        initViews(context, attrs, 0)
    }

    fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With null attrs this returns before inflating and spinner stays null; the constructor
        // always passes non-null attrs.
        val attributeArray = attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ApIconSpinner)
        } ?: return

        val v = inflater.inflate(R.layout.view_ap_icon_spinner, this, true)
        spinner = v.findViewById<AppCompatSpinner>(R.id.apIconSpinner)
        // Recycles the TypedArray, from which no attribute values are read.
        attributeArray.recycle()
    }

}
