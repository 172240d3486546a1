/*
 * Custom ConstraintLayout that inflates a discount layout into itself and shows one description
 * label, which is hidden whenever the description is null or empty.
 */
package com.cyvirel.app.mvp.flight.widget

import extensions.setVisible
import com.dorlerio.aspardproject.app.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

@StabilityInferred(parameters = 0)
class DomesticFlightDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    var txtDescription: TextView

    init {
        // With this view as root, the layout is attached here and this view is returned, so
        // findViewById searches the inflated children.
        val root = View.inflate(context, R.layout.ap_domestic_flight_discount_view, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.DomesticFlightDiscountView, 0, 0)
        a.recycle()
        txtDescription = root.findViewById(R.id.txtDiscountDescription)
    }

        fun setDescription(desc: String?) {
        txtDescription.setVisible(!desc.isNullOrEmpty())
        txtDescription.text = desc
    }
}
