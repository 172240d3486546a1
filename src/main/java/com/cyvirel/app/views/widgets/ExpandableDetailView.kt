/*
 * Shows a flight detail panel whose two tabs switch between a refund view and a price view inside
 * a collapsible layout. Construction inflates view_expandable_details into this frame, finds the
 * child views, adds both tabs with the price view showing, then wires listeners. Tab selection and
 * reselection both go through onTabPositionSelected, which swaps which view is visible and then
 * relayouts the expandable layout. A click on the flight detail row rotates the arrow and then
 * toggles that layout.
 */
package com.cyvirel.app.views.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.cyvirel.app.views.widgets.spinnermenu.ExpandableLinearLayout
import com.dorlerio.aspardproject.app.R
import dm.AnimInterpolators
import extensions.ViewUtils as ViewVisibility

class ExpandableDetailView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private var tabLayout: TabLayout? = null
    private var priceView: View? = null
    private var flightDetailLayout: LinearLayout? = null
    private var expandableLayout: ExpandableLinearLayout? = null
    private var arrowImage: ImageView? = null
    private var refundView: View? = null

    init {
        initViews(context, attrs, 0, 0)
    }

    fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the newly inflated children.
        val v = inflater.inflate(R.layout.view_expandable_details, this, true)

        tabLayout = v.findViewById(R.id.tabLayout) as TabLayout?
        priceView = v.findViewById(R.id.priceView)
        flightDetailLayout = v.findViewById(R.id.llFlightDetail) as LinearLayout?
        expandableLayout = v.findViewById(R.id.expandableLayout) as ExpandableLinearLayout?
        arrowImage = v.findViewById(R.id.ivItemFlightDetailArrow) as ImageView?
        refundView = v.findViewById(R.id.refundView)
        // The refund tab is added at position 0 and the price tab at 1; setScrollPosition only
        // moves the indicator to 1, matching the price view made visible next, and fires no
        // callback because the listener is added later.
        tabLayout?.apply {
            addTab(this.newTab().setText(resources.getString(R.string.ap_tourism_refund_penalty_rules)))
            addTab(this.newTab().setText(resources.getString(R.string.ap_tourism_price_details)))
            setScrollPosition(1, 0f, true)
        }
        priceView?.apply {
            visibility = View.VISIBLE
        }
        // Reselection is routed like selection, so tapping the current tab reapplies its
        // visibility and relayout; unselection does nothing.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                onTabPositionSelected(tab?.position)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                onTabPositionSelected(tab?.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        flightDetailLayout?.setOnClickListener { v ->
            onDetailClicked(this, context, v)
        }
    }

    private fun onDetailClicked(detail: ExpandableDetailView, context: Context, v: View?) {
        // The state is read before toggle runs: when expanded, the arrow turns from 0 to 180
        // degrees; when collapsed, it turns from 180 to 0 and gets the arrow_up drawable.
        if (detail.expandableLayout?.isExpanded() == true) {
            detail.createRotationAnimator(detail.arrowImage, 0f, 180f).start()
        } else {
            detail.createRotationAnimator(detail.arrowImage, 180f, 0f).start()
            detail.arrowImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_up))
        }
        detail.expandableLayout?.toggle()
    }

    /** A section of the details (the price or the refund section) by its id; null when it has none. */
    fun findSectionView(id: Int): View? = findViewById(id)

    /**
     * Animates the View rotation property from start to end over 300 ms.
     */
    fun createRotationAnimator(target: View?, start: Float, end: Float): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(target, "rotation", start, end)
        objectAnimator.duration = 300
        objectAnimator.interpolator = AnimInterpolators.create(8)
        return objectAnimator
    }

    // Tab 0 shows the refund rules, tab 1 the price details.
    fun onTabPositionSelected(position: Int?) {
        // Only positions 0 and 1 change visibility; a null or other position leaves both views as
        // they are.
        when {
            position == 0 -> {
                priceView?.let { priceView ->
                    ViewVisibility.hide(priceView)
                }
                refundView?.let { refundView ->
                    ViewVisibility.show(refundView)
                }
            }
        }
        when {
            position == 1 -> {
                priceView?.let { priceView ->
                    ViewVisibility.show(priceView)
                }
                refundView?.let { refundView ->
                    ViewVisibility.hide(refundView)
                }
            }
        }
        // Runs for every position, including null, after any visibility change.
        expandableLayout?.relayout()
    }

}
