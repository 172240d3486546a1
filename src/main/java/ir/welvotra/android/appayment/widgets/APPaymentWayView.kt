/*
 * A checkable image view that shows one payment method's icon, chosen from an integer type id read
 * from XML attributes, and toggles its checked state on each click. The constructor stores the
 * context and then runs initView, which reads the attributes, sets the icon, applies the unchecked
 * tint and background, and installs the click listener. Every change of checked state goes through
 * setChecked, which swaps the background drawable and then recolors the icon. Both visual choices
 * depend on themeManager.isDarkTheme().
 */
package ir.welvotra.android.appayment.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.resources10.ColorRes
import app.resources10.DrawableIds
import com.dorlerio.aspardproject.app.R.styleable as PaymentWayStyleable
import javax.inject.Inject
import ui.theme.ThemeController
import ui.widget.CheckableView

/**
 * Representation of a payment method.
 */
class APPaymentWayView : CheckableView {

    @Inject
    lateinit var themeManager: ThemeController

    /**
     * Stays Integer.MIN_VALUE when attrs is null or the attribute is absent, so the icon falls to
     * the bank card branch.
     */
    private var paymentWayTypeId = Integer.MIN_VALUE

    /*
     * The associated context.
     */
    private var context: Context

    /**
     * Mirrors the last value passed to setChecked; onWayClicked flips it.
     */
    private var checked: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Assigned before initView because the drawable and color lookups read this field.
        this.context = context
        initView(attrs)
    }

    /*
     * Create a way view drawable for way type id.
     */
    private fun createPaymentWayDrawable(paymentWayTypeId: Int): Drawable? = when (paymentWayTypeId) {
        // Ids 1, 2 and 3 pick specific icons; any other value, including the Integer.MIN_VALUE
        // default, gives the bank card icon. For example, id 2 gives ic_pay_way_tali.
        1 -> ContextCompat.getDrawable(context, DrawableIds.ic_pay_way_wallet)
        2 -> ContextCompat.getDrawable(context, DrawableIds.ic_pay_way_tali)
        3 -> ContextCompat.getDrawable(context, DrawableIds.ic_pay_way_direct_debit)
        else -> ContextCompat.getDrawable(context, DrawableIds.ic_pay_way_bank_card)
    }

    /*
     * Initialize the view.
     */
    private fun initView(attrs: AttributeSet?) {
        // Must run first, since the icon choice on the next line uses the id it reads.
        readTypeAttributes(attrs)
        setImageDrawable(createPaymentWayDrawable(paymentWayTypeId))
        updateTintColor(false)
        setChecked(false)
        isClickable = true
        // Each click inverts the state, so two clicks return the view to unchecked.
        setOnClickListener { onWayClicked(this, it) }
    }

    /*
     * Callback of a way view.
     */
    private fun onWayClicked(paymentWayView: APPaymentWayView, clickedView: View) {
        /*
         * Reverse the selection state.
         */
        paymentWayView.setChecked(!paymentWayView.checked)
    }

    fun isChecked(): Boolean = checked

    private fun updateTintColor(checked: Boolean) {
        // A dark theme selects the *_light colors and a light theme selects the *_dark ones,
        // matching the background choice in setChecked.
        val tintColorRes: Int = if (themeManager.isDarkTheme()) {
            if (checked) ColorRes.payment_way_checked_tint_color_light else ColorRes.payment_way_tint_color_light
        } else {
            if (checked) ColorRes.payment_way_checked_tint_color_dark else ColorRes.payment_way_tint_color_dark
        }
        // SRC_IN keeps the icon's alpha shape and replaces its color with the tint.
        setColorFilter(ContextCompat.getColor(context, tintColorRes), PorterDuff.Mode.SRC_IN)
    }

    private fun readTypeAttributes(attrs: AttributeSet?) {
        if (null != attrs) {
            var typedArray: TypedArray? = null
            try {
                typedArray = getContext()?.obtainStyledAttributes(attrs, PaymentWayStyleable.APPaymentWayView)
                // A missing attribute yields the same Integer.MIN_VALUE default as a null
                // TypedArray.
                paymentWayTypeId = typedArray?.getInteger(
                    PaymentWayStyleable.APPaymentWayView_paymentWayTypeId,
                    Integer.MIN_VALUE
                ) ?: Integer.MIN_VALUE
            } finally {
                // Recycled in finally so the TypedArray is released even if reading throws.
                typedArray?.recycle()
            }
        }
    }

    /**
     * Stores the state, then updates the background and the tint so both always reflect the same
     * value.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        background = if (checked) {
            if (themeManager.isDarkTheme()) {
                ContextCompat.getDrawable(context, DrawableIds.payment_way_item_checked_light)
            } else {
                ContextCompat.getDrawable(context, DrawableIds.payment_way_item_checked_dark)
            }
        } else {
            if (themeManager.isDarkTheme()) {
                ContextCompat.getDrawable(context, DrawableIds.payment_way_item_light)
            } else {
                ContextCompat.getDrawable(context, DrawableIds.payment_way_item_dark)
            }
        }
        updateTintColor(checked)
    }
}
