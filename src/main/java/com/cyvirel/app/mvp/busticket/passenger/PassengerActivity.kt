/*
 * Hosts the passenger flow's pages in one container: a list page at the root, with inquiry and
 * edit pages added over it on the back stack. onCreate reads the business type and adjusts the
 * shared business logic, then on a fresh start calls setupPage to open the list. The selected
 * passengers live in a companion list shared by every page. refreshCurrentPage clears that list
 * when no page is stacked over the list, then refreshes the page found in the container. The
 * search info is built once from businessType, on first request.
 */
package com.cyvirel.app.mvp.busticket.passenger

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.cyvirel.app.models.busticket.BusinessType

import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

import base.AppBaseActivity
import androidx.fragment.app.Fragment as PageFragment
import helpers.ActivityHelper
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import businesslogic.BusinessLogic
import businesslogic.BusinessLogicProvider

class PassengerActivity : AppBaseActivity(), PassengerInquiryListener {

   var businessType : BusinessType? = null

    lateinit var businessLogic: BusinessLogic

    companion object {
        /**
         * Static, so it outlives any single activity instance; setupPage replaces it with an empty
         * list, and refreshCurrentPage sets it to null.
         */
        var passengerList: ArrayList<PassengerInfo>? = null

        /** The passengers picked on the list page (null once the page's back stack is gone). */
        @JvmStatic
        fun getSelectedPassengers(): ArrayList<PassengerInfo>? = passengerList
    }

    /**
     * Built lazily on the first getPassengerSearchInfo call, so a later change to businessType is
     * not reflected here.
     */
    private var searchInfo: PassengerSearchInfo? = null

    /** The flow's search the pages pick passengers for (its type as this page was opened with). */
    fun getPassengerSearchInfo(): PassengerSearchInfo =
        searchInfo ?: PassengerSearchInfo.of(businessType).also { searchInfo = it }

    /** The same search, as the inquiry page reads it. */
    val inquirySearchData: PassengerSearchInfo get() = getPassengerSearchInfo()

    /** The same search, as the edit page reads it. */
    fun passengerConfig(): PassengerSearchInfo = getPassengerSearchInfo()

    fun setPageTitle(strTitle: String) {
        setScreenTitle(strTitle)
    }

    fun setScreenTitle(strTitle: String) {
        setTitle(strTitle)
    }

    enum class PageType {
        PASSENGER_LIST,
        INQUIRY_PASSENGER,
        EDIT_PASSENGER
    }

    /**
     * Pages are added, not replaced, so earlier pages stay in the container under the new one.
     */
    override fun navigateToPage(pageType: PageType, data: Bundle?) {
        var page: PageFragment? = null
        when (pageType) {
            PageType.PASSENGER_LIST -> {
                page = SelectPassengerFragment.newInstance(this, data)
                // Going to the list pops every stacked page, so pressing back from the list leaves
                // the activity instead of returning to an edit or inquiry page.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack(
                            null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
            PageType.INQUIRY_PASSENGER -> page = InquiryPassengerFragment.newInstance(this, data)
            PageType.EDIT_PASSENGER -> page = EditPassengerFragment.newInstance(this, data)
        }

        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
                AnimRes.push_right_in_without_fade,
                AnimRes.push_right_out_without_fade,
                AnimRes.push_left_in_without_fade,
                AnimRes.push_left_out_without_fade
        )
        ft.add(IdRes.flightPassengerPageContainer, page!!)
        // do not place passenger list on the back stack
        if (page !is SelectPassengerFragment) {
            ft.addToBackStack(null)
        }
        ft.commit()
    }

    fun setupPage(savedInstanceState: Bundle?) {
        setupToolbar()
        title = ""
        passengerList = ArrayList()
        navigateToPage(PageType.PASSENGER_LIST, savedInstanceState)
    }

    override fun refreshCurrentPage() {
        // With no edit or inquiry page stacked, the selection is dropped before the refresh.
        if (supportFragmentManager.backStackEntryCount == 0) {
            passengerList = null
        }
        ActivityHelper.refresh(this)
        super.refreshCurrentPage()

        val page = supportFragmentManager.findFragmentById(IdRes.flightPassengerPageContainer)
        if (page is EditPassengerFragment) {
            page.updateToolbarTitle()
        }else if (page is InquiryPassengerFragment){
            page.refreshPage()
        }else if (page is SelectPassengerFragment) {
            page.refreshList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_flight_passenger)
        businessType = intent.getSerializableExtra("passenger_business_type") as BusinessType?
        businessLogic = BusinessLogicProvider.provide()
        // Both branches switch the logic to PassengerManagement. The first covers a page opened
        // from settings with any other type, including none; the second covers a page opened with
        // that type. In every other case the logic keeps its current type.
        if (businessType != BusinessType.PassengerManagement && intent?.getBooleanExtra("from_settings", false) == true) {
            businessLogic.setBusinessType(BusinessType.PassengerManagement)
        } else if (businessType == BusinessType.PassengerManagement) {
            businessLogic.setBusinessType(BusinessType.PassengerManagement)
        }
        if (savedInstanceState == null) {
            setupPage(savedInstanceState)
        } else {
            // On restore, the fragment manager brings back the pages, so only the toolbar, title
            // and list are set up again.
            setupToolbar()
            title = ""
            if (passengerList == null) passengerList = ArrayList()
        }
    }

}
