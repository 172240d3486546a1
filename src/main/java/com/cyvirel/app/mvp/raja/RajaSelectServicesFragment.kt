package com.cyvirel.app.mvp.raja

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.cyvirel.app.App
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.views.widgets.spinnermenu.spinnercardview.ApCardSpinner
import com.dorlerio.aspardproject.app.R

import d.f.a.a.k.j_2
import d.j.a.l.FontManager
import d.j.a.n.j.BusFilterPresenterImpl
import d.j.a.n.j.RajaSelectServicesPresenter
import d.j.a.n.p.ConfirmButtonListener
import d.j.a.n.p.RajaDataManager
import d.j.a.n.p.ServiceCardItemListener
import d.j.a.r.CurrencyFormatter

import kotlinx.android.synthetic.main.fragment_raja_select_service.*

class RajaSelectServicesFragment : BaseMVPFragment<BusFilterPresenterImpl>() {

    override fun createPresenter(): BusFilterPresenterImpl {
        return RajaSelectServicesPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_raja_select_service
    }

    override fun initViews(findViewById: View?, savedInstanceState: Bundle?) {
        findViewById?.apply {
            FontManager.applyFont(this)
            val passengerList = RajaDataManager.getInstance().passengers
            val mainLayout: LinearLayout = LinearLayout(activity)
            mainLayout.orientation = LinearLayout.VERTICAL
            this@RajaSelectServicesFragment.mainLayout.addView(mainLayout)
            // There is one card per passenger. The index links the card's listener to that
            // passenger, so passengers must hold at least passengerCount entries.
            for (index in 0 until RajaDataManager.getInstance().passengerCount) {
                val listener = ServiceCardItemListener(this@RajaSelectServicesFragment, index)
                val apCardSpinner: ApCardSpinner = ApCardSpinner(activity, listener)

                //set passenger full name
                val passengerInfo = passengerList[index]
                // Latin passengers get their Latin name only when the app language is not "en" and
                // both Latin parts are non-empty; otherwise they get their native name. Non-Latin
                // passengers always get their Latin name.
                if (passengerInfo.isLatin() == true) {
                    val name = passengerInfo.latinFirstName()
                    val family = passengerInfo.latinLastName()
                    if (!App.lang().matchesLang("en") && name != null && !name!!.isEmpty() && family != null && !family!!.isEmpty()) {
                        apCardSpinner.setCardTitle(name + " " + family)
                    } else {
                        apCardSpinner.setCardTitle(passengerInfo.firstName() + " " + passengerInfo.lastName())
                    }
                } else {
                    apCardSpinner.setCardTitle(passengerInfo.latinFirstName() + " " + passengerInfo.latinLastName())
                }

                //set departure service data
                if (RajaDataManager.getInstance().lockResponse?.departInfo?.foodModel == null) {
                    apCardSpinner.hideDepartureService()
                } else {
                    if (RajaDataManager.getInstance().lockResponse.departInfo.foodModel != null) {
                        apCardSpinner.setDepartureServicesItem(RajaDataManager.getInstance().lockResponse.departInfo.foodModel as ArrayList<RajaLockFoodModel>)
                    }

                    val departServiceName: String = RajaDataManager.getInstance()
                            .lockResponse.departInfo.optionalServiceTypeName ?: " "
                    apCardSpinner.setDepartureName(departServiceName)
                    apCardSpinner.setDepartureIcon(
                            RajaDataManager.getInstance().lockResponse.departInfo.optionalServiceTypeID
                    )
                }

                //set return service data
                if (RajaDataManager.getInstance().lockResponse?.returnInfo?.foodModel == null) {
                    apCardSpinner.hideReturnService();
                } else {
                    if (RajaDataManager.getInstance().lockResponse?.returnInfo?.foodModel != null) {
                        apCardSpinner.setReturnServicesItem(RajaDataManager.getInstance().lockResponse?.returnInfo?.foodModel as ArrayList<RajaLockFoodModel>)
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
                // Left, top and right get a 16 margin and the bottom gets none, so stacked cards
                // are spaced by the top margin of the next card.
                l.setMargins(
                        j_2.a(16f).toInt(),
                        j_2.a(16f).toInt(),
                        j_2.a(16f).toInt(),
                        0
                )
                apCardSpinner.layoutParams = l
                mainLayout.addView(apCardSpinner)
            }


            /*fill new text*/
            val serviceTextName = RajaDataManager.getInstance().serviceTexts
            // A missing map or missing "os1"/"os2" key shows empty text.
            val topString = serviceTextName?.get("os1") ?: ""
            val bottomString = serviceTextName?.get("os2") ?: ""
            txtTopDescription.text = topString
            txtBottomDescription.text = bottomString
            // The total shows "0" until updateServicesPrice first runs.
            txtServicesPrice.text = getString(
                    R.string.raja_select_service_bottom_description,
                    "0"
            )
            btnConfirm.setOnClickListener(ConfirmButtonListener(this@RajaSelectServicesFragment))
        }
    }

    // The total is the sum of each passenger's departure price plus return price. For each leg,
    // the first food model whose id matches the passenger's chosen service is used, and no match
    // adds 0. For example, two passengers with departure 50000 and none, and return 30000 each,
    // give 110000.
    fun updateServicesPrice() {
        var totalPrice: Long = 0
        val departServices: List<RajaLockFoodModel> =
            RajaDataManager.getInstance().lockResponse?.departInfo?.foodModel
                ?: ArrayList()
        val returnServices: List<RajaLockFoodModel> =
            RajaDataManager.getInstance().lockResponse?.returnInfo?.foodModel
                ?: ArrayList()
        for (item in RajaDataManager.getInstance().passengers) {
            var servicePrice: Long = 0
            val departServicePrice: Long
            departServicePrice =
                if (RajaDataManager.getInstance().lockResponse?.departInfo?.foodModel != null) {
                    val departureItem: MutableList<RajaLockFoodModel> =
                        ArrayList()
                    for (lockCost in departServices) {
                        if (lockCost.id == item.departureServiceId()) {
                            departureItem.add(lockCost)
                        }
                    }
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
                if (RajaDataManager.getInstance().lockResponse?.returnInfo?.foodModel != null) {
                    val l: MutableList<RajaLockFoodModel> =
                        ArrayList()
                    for (lockCost in returnServices) {
                        if (lockCost.id == item.returnServiceId()) {
                            l.add(lockCost)
                        }
                    }
                    if (l.isNotEmpty()) {
                        // A null return price counts as 0.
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
        txtServicesPrice.text = getString(
                R.string.raja_select_service_bottom_description,
                CurrencyFormatter.format(totalPrice.toString())
        )
    }
}
