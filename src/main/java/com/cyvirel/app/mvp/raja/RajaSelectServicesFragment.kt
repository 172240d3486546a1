/*
 * Builds one ApCardSpinner card per passenger from RajaDataManager. Each card gets the passenger's
 * name and the departure and return meal choices from the lock response, and a section is hidden
 * when it has no foods. updateServicesPrice sums the price of each passenger's picked departure
 * and return meals and shows the formatted total. The total starts at "0" and changes only when
 * updateServicesPrice is called.
 */
package com.cyvirel.app.mvp.raja

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import android.widget.Button
import android.widget.TextView
import com.cyvirel.app.App
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.views.widgets.spinnermenu.spinnercardview.ApCardSpinner
import com.dorlerio.aspardproject.app.R

import app.ui.extensions.ThemeUtils
import modules.app.core.util.FontManager
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

class RajaSelectServicesFragment : BaseMVPFragment<RajaSelectServicesPresenter>() {

    /**
     * Each access looks the view up again through requireView, so these are valid only while the
     * fragment's view exists.
     */
    private val mainLayout: LinearLayout get() = requireView().findViewById(R.id.mainLayout)
    private val txtTopDescription: TextView get() = requireView().findViewById(R.id.txtTopDescription)
    private val txtBottomDescription: TextView get() = requireView().findViewById(R.id.txtBottomDescription)
    private val txtServicesPrice: TextView get() = requireView().findViewById(R.id.txtServicesPrice)
    private val btnConfirm: Button get() = requireView().findViewById(R.id.btnConfirm)

    override fun createPresenter(): RajaSelectServicesPresenter {
        return RajaSelectServicesPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_raja_select_service
    }

    override fun initViews(findViewById: View, savedInstanceState: Bundle?) {
        findViewById.apply {
            FontManager.applyFont(this)
            @Suppress("UNCHECKED_CAST")
            val passengerList = RajaDataManager.getInstance().passengers as List<PassengerInfo>
            // This local layout hides the mainLayout property inside this block; the cards go into
            // it, and it sits inside the layout's mainLayout.
            val mainLayout: LinearLayout = LinearLayout(activity)
            mainLayout.orientation = LinearLayout.VERTICAL
            this@RajaSelectServicesFragment.mainLayout.addView(mainLayout)
            // There is one card per passenger. The index links the card's listener to that
            // passenger at the same position in passengers.
            for (index in passengerList.indices) {
                val listener = ServiceCardItemListener(this@RajaSelectServicesFragment, index)
                val apCardSpinner: ApCardSpinner = ApCardSpinner(requireActivity(), listener)

                //set passenger full name
                val passengerInfo = passengerList[index]
                // A null isForeigner counts as not foreign. A foreigner gets the latin names only
                // when the language is not "en" and both latin names are non-empty; otherwise
                // firstName and lastName are used. A non-foreigner always gets the latin names.
                if (passengerInfo.isForeigner() == true) {
                    val name = passengerInfo.latinFirstName()
                    val family = passengerInfo.latinLastName()
                    if (App.lang().currentLanguage != "en" && name != null && !name!!.isEmpty() && family != null && !family!!.isEmpty()) {
                        apCardSpinner.setCardTitle(name + " " + family)
                    } else {
                        apCardSpinner.setCardTitle(passengerInfo.firstName() + " " + passengerInfo.lastName())
                    }
                } else {
                    apCardSpinner.setCardTitle(passengerInfo.latinFirstName() + " " + passengerInfo.latinLastName())
                }

                //set departure service data
                if (RajaDataManager.getInstance().lockResponse?.departure?.foods == null) {
                    apCardSpinner.hideDepartureService()
                } else {
                    if (RajaDataManager.getInstance().lockResponse.departure.foods != null) {
                        apCardSpinner.setDepartureServicesItem(RajaDataManager.getInstance().lockResponse.departure.foods as ArrayList<RajaLockFoodModel>)
                    }

                    // A missing service type name becomes a single space.
                    val departServiceName: String = RajaDataManager.getInstance()
                            .lockResponse.departure.optionalServiceTypeName ?: " "
                    apCardSpinner.setDepartureName(departServiceName)
                    apCardSpinner.setDepartureIcon(
                            RajaDataManager.getInstance().lockResponse.departure.optionalServiceTypeID
                    )
                }

                //set return service data
                if (RajaDataManager.getInstance().lockResponse?.returnInfo?.foods == null) {
                    apCardSpinner.hideReturnService();
                } else {
                    if (RajaDataManager.getInstance().lockResponse?.returnInfo?.foods != null) {
                        apCardSpinner.setReturnServicesItem(RajaDataManager.getInstance().lockResponse?.returnInfo?.foods as ArrayList<RajaLockFoodModel>)
                    }
                    val returnServiceName: String = RajaDataManager.getInstance()
                            .lockResponse.returnInfo.optionalServiceTypeName ?: " "
                    apCardSpinner.setReturnName(returnServiceName)
                    apCardSpinner.setReturnIcon(
                            RajaDataManager.getInstance().lockResponse.returnInfo.optionalServiceTypeID
                    )
                }

                val l: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                )
                // The margin is 16dp on the left, top and right and none on the bottom, so the
                // cards are spaced by their top margins.
                l.setMargins(
                        ThemeUtils.dpToPx(context, 16f),
                        ThemeUtils.dpToPx(context, 16f),
                        ThemeUtils.dpToPx(context, 16f),
                        0
                )
                apCardSpinner.layoutParams = l
                mainLayout.addView(apCardSpinner)
            }


            /*fill new text*/
            val serviceTextName = RajaDataManager.getInstance().serviceTexts
            // A missing map or key leaves the text empty.
            val topString = serviceTextName?.get("os1") ?: ""
            val bottomString = serviceTextName?.get("os2") ?: ""
            txtTopDescription.text = topString
            txtBottomDescription.text = bottomString
            // The price line starts at "0" until updateServicesPrice runs.
            txtServicesPrice.text = getString(
                    R.string.raja_select_service_bottom_description,
                    "0"
            )
            btnConfirm.setOnClickListener(ConfirmButtonListener(this@RajaSelectServicesFragment))
        }
    }

    /**
     * For every passenger, the departure food whose id equals timestamp and the return food whose
     * id equals updateTime add their prices to the total. For example, departure foods {3: 5000,
     * 7: 8000} and return foods {2: 4000}, with passengers (timestamp 3, updateTime 2) and
     * (timestamp 7, no match), give 9000 + 8000 = 17000.
     */
    fun updateServicesPrice() {
        var totalPrice: Long = 0
        // Missing lists become empty, so the loops below simply find no match.
        val departServices: List<RajaLockFoodModel> =
            RajaDataManager.getInstance().lockResponse?.departure?.foods
                ?: ArrayList()
        val returnServices: List<RajaLockFoodModel> =
            RajaDataManager.getInstance().lockResponse?.returnInfo?.foods
                ?: ArrayList()
        // The passenger list is cast without a check to PassengerInfo.
        @Suppress("UNCHECKED_CAST")
        for (item in RajaDataManager.getInstance().passengers as List<PassengerInfo>) {
            var servicePrice: Long = 0
            val departServicePrice: Long
            departServicePrice =
                if (RajaDataManager.getInstance().lockResponse?.departure?.foods != null) {
                    val departureItem: MutableList<RajaLockFoodModel> =
                        ArrayList()
                    for (lockCost in departServices) {
                        // The meal picked out is kept as the passenger's timestamp (see createPassengerSummaryRequest).
                        if (lockCost.id == item.timestamp) {
                            departureItem.add(lockCost)
                        }
                    }
                    // When several foods share the id, only the first one counts, and no match
                    // adds 0.
                    if (departureItem.isNotEmpty()) {
                        departureItem[0].price.toLong()
                    } else {
                        0
                    }
                } else {
                    0
                }
            servicePrice = servicePrice + departServicePrice
            val returnServicePrice: Long =
                if (RajaDataManager.getInstance().lockResponse?.returnInfo?.foods != null) {
                    val l: MutableList<RajaLockFoodModel> =
                        ArrayList()
                    for (lockCost in returnServices) {
                        // The meal picked back is kept as the passenger's update time.
                        if (lockCost.id == item.updateTime) {
                            l.add(lockCost)
                        }
                    }
                    if (l.isNotEmpty()) {
                        // A return food with a null price adds 0.
                        l[0].price?.toLong() ?: 0
                    } else {
                        0
                    }
                } else {
                    0
                }
            servicePrice += returnServicePrice
            totalPrice += servicePrice
        }
        // The total is turned to a string and passed through CurrencyFormatter before it goes into
        // the description template.
        txtServicesPrice.text = getString(
                R.string.raja_select_service_bottom_description,
                CurrencyFormatter.getInstance().formatAmountText(totalPrice.toString())
        )
    }
}
