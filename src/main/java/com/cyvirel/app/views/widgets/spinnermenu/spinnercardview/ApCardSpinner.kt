/*
 * Shows a card with a departure section and a return section, each holding an icon, a name and a
 * spinner of RajaLockFoodModel items, filled in by the caller through the setters. The constructor
 * inflates the card's layout into this LinearLayout and stores the listener. The services setters
 * give each spinner a SpinnerAdapter over the list and a selection listener built from this card
 * and the same list. ServiceCardItemListener is the interface for reporting picks, and it can be
 * swapped later with setServiceCardItemChange. Every view lookup goes through findCachedView,
 * which remembers each view it finds by id.
 */
package com.cyvirel.app.views.widgets.spinnermenu.spinnercardview

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatSpinner
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.cyvirel.app.mvp.raja.RajaLockFoodModel
import com.dorlerio.aspardproject.app.R

import lib.app.core.adapter.spinner.SpinnerAdapter
import modules.app.core.util.FontManager
import app.main.common.view.widget.spinner.card.DepartureItemSelectedListener
import app.main.common.view.widget.spinner.card.ReturnItemSelectedListener
import com.dorlerio.aspardproject.app.R.id as ViewIds
import com.dorlerio.aspardproject.app.R.styleable as ViewStyleables

/**
 * Only a Context and a listener can be passed, so the card takes no XML attributes or default
 * style.
 */
class ApCardSpinner @JvmOverloads constructor(context: Context,
                                              serviceCardItemListener: ServiceCardItemListener?
) : LinearLayout(context) {

    /**
     * Holds whichever listener was given last, by the constructor or by setServiceCardItemChange;
     * it may be null.
     */
    var serviceCardItemListener : ServiceCardItemListener? = null
        private set
    init {
        // Passes null attrs and style 0 because the constructor has neither to give.
        initView(context, null, 0, serviceCardItemListener)
    }

    fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, serviceCardItemListener: ServiceCardItemListener?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this card, and
        // findCachedView finds them there.
        val view = inflater.inflate(R.layout.spinner_card_view, this, true)
        FontManager.applyFont(view)
        this.serviceCardItemListener = serviceCardItemListener

        // With null attrs the array only holds defaults, and it is recycled without reading any
        // value.
        val typedArray = this.context.obtainStyledAttributes(attrs, ViewStyleables.ApCardSpinner)
        typedArray.recycle()
    }

    /**
     * Hides the separator along with the return section; setReturnServicesItem makes both visible
     * again.
     */
    fun hideReturnService(){
        (findCachedView(ViewIds.returnServiceSection) as LinearLayout).visibility = View.GONE
        (findCachedView(ViewIds.cardSeprator) as View).visibility = View.GONE
    }

    /**
     * Told of the meal picked on the card's way out or way back (the spinners' listeners).
     */
    interface ServiceCardItemListener {
        fun onDepartureServiceSelected(item: RajaLockFoodModel)
        fun onReturnServiceSelected(item: RajaLockFoodModel)
    }

    fun setCardTitle(title: String){
        (findCachedView(ViewIds.cardTitle) as TextView).text = title
    }

    /**
     * Maps an icon code to a drawable: 0 is default, 1 is food and 2 is hotel. Any other code
     * hides the icon, so setDepartureIcon(-1) and setDepartureIcon(7) have the same effect.
     */
    fun setDepartureIcon(icon: Int){
        when (icon){
            0 -> {
                (findCachedView(ViewIds.departureServiceIcon) as ImageView).visibility = View.VISIBLE
                (findCachedView(ViewIds.departureServiceIcon) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_train_service_defualt))
            }
            1 ->{
                (findCachedView(ViewIds.departureServiceIcon) as ImageView).visibility = View.VISIBLE
                (findCachedView(ViewIds.departureServiceIcon) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_train_service_food))
            }
            2 -> {
                (findCachedView(ViewIds.departureServiceIcon) as ImageView).visibility = View.VISIBLE
                (findCachedView(ViewIds.departureServiceIcon) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_train_service_hotel))
            }
            -1 -> {
                (findCachedView(ViewIds.departureServiceIcon) as ImageView).visibility = View.GONE
            }
            else ->{
                (findCachedView(ViewIds.departureServiceIcon) as ImageView).visibility = View.GONE
            }
        }
    }

    /**
     * A null name clears the text instead of leaving the old value.
     */
    fun setDepartureName (name : String?){
        (findCachedView(ViewIds.departureServiceName) as TextView).text = name ?: ""
    }

    /**
     * The section becomes visible even when services is null; in that case the spinner is left as
     * it was.
     */
    fun setDepartureServicesItem(services : ArrayList<RajaLockFoodModel>?){
        (findCachedView(ViewIds.departureServiceSection) as LinearLayout).visibility = View.VISIBLE
        services?.let {
            // A non-null list must have at least one item, because item 0 supplies the
            // selected-item text and the initial selection.
            val serviceAdapter = SpinnerAdapter(context, it)
            (findCachedView(ViewIds.departureServiceSelectedItem) as TextView).text = it[0].displayText()
            (findCachedView(ViewIds.departureServiceSpinner) as AppCompatSpinner?)?.adapter = serviceAdapter
            (findCachedView(ViewIds.departureServiceSpinner) as Spinner?)?.setSelection(0)
            (findCachedView(ViewIds.departureServiceSpinner) as Spinner?)?.onItemSelectedListener = DepartureItemSelectedListener(this, it)
        }
    }

    /**
     * Uses the same code mapping as setDepartureIcon, applied to the return icon.
     */
    fun setReturnIcon(icon: Int){
        when (icon){
            0 -> {
                (findCachedView(ViewIds.ReturnServiceIcon) as ImageView).visibility = View.VISIBLE
                (findCachedView(ViewIds.ReturnServiceIcon) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_train_service_defualt))
            }
            1 ->{
                (findCachedView(ViewIds.ReturnServiceIcon) as ImageView).visibility = View.VISIBLE
                (findCachedView(ViewIds.ReturnServiceIcon) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_train_service_food))
            }
            2 -> {
                (findCachedView(ViewIds.ReturnServiceIcon) as ImageView).visibility = View.VISIBLE
                (findCachedView(ViewIds.ReturnServiceIcon) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_train_service_hotel))
            }
            -1 -> {
                (findCachedView(ViewIds.ReturnServiceIcon) as ImageView).visibility = View.GONE
            }
            else ->{
                (findCachedView(ViewIds.ReturnServiceIcon) as ImageView).visibility = View.GONE
            }
        }
    }

    fun setReturnName(name: String?){
        (findCachedView(ViewIds.returnServiceName) as TextView).text = name ?: ""
    }

    /**
     * Unlike the departure setter, this also shows the card separator, which undoes
     * hideReturnService.
     */
    fun setReturnServicesItem(services: ArrayList<RajaLockFoodModel>?){
        (findCachedView(ViewIds.returnServiceSection) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(ViewIds.cardSeprator) as View).visibility = View.VISIBLE
        services?.let {
            val serviceAdapter = SpinnerAdapter(context, it)
            (findCachedView(ViewIds.returnServiceSelectedItem) as TextView).text = it[0].displayText()
            (findCachedView(ViewIds.returnServiceSpinner) as AppCompatSpinner?)?.adapter = serviceAdapter
            (findCachedView(ViewIds.returnServiceSpinner) as Spinner?)?.setSelection(0)
            (findCachedView(ViewIds.returnServiceSpinner) as Spinner?)?.onItemSelectedListener = ReturnItemSelectedListener(this, it)
        }
    }

    fun hideDepartureService(){
        (findCachedView(ViewIds.departureServiceSection) as LinearLayout).visibility = View.GONE
    }

    /**
     * Replaces the stored listener; passing null is allowed.
     */
    fun setServiceCardItemChange(serviceCardItemListener: ServiceCardItemListener?){
        this.serviceCardItemListener = serviceCardItemListener
    }

    // Views are looked up by id once and then served from this cache.
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Creates the map on first use and returns a cached view if there is one. Otherwise it calls
     * findViewById and caches only non-null results, so an id that is not in the layout is
     * searched again on every call and null is returned each time.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view != null) return view
        view = findViewById(id)
        if (view != null) {
            viewCache!![id] = view
        }
        return view
    }


}
