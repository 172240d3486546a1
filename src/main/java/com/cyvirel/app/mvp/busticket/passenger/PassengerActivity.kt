package com.cyvirel.app.mvp.busticket.passenger

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.cyvirel.app.models.busticket.BusinessType

import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

import dagger.hilt.android.AndroidEntryPoint as ScreenAnnotation
import activity.AppBaseActivity
import fragment.PageFragment
import helpers.ActivityHelper
import app.resources3.AnimRes
import res.IdRes
import res.LayoutRes
import businesslogic.BusinessLogic
import businesslogic.BusinessLogicProvider

@ScreenAnnotation
class PassengerActivity : AppBaseActivity(), PageNavigator {

   var businessType : BusinessType? = null

    lateinit var businessLogic: BusinessLogic

    /**
     * Shared by every instance and page of this activity. setupPage resets it to an empty list,
     * and refreshCurrentPage nulls it once the back stack is empty.
     */
    companion object {
        var passengerList: ArrayList<PassengerInfo>? = null
    }

    fun setScreenTitle(strTitle: String) {
        setTitle(strTitle)
    }

    enum class PageType {
        PASSENGER_LIST,
        INQUIRY_PASSENGER,
        EDIT_PASSENGER
    }

    override fun navigateToPage(pageType: PageType, data: Bundle?) {
        var page: PageFragment? = null
        when (pageType) {
            PageType.PASSENGER_LIST -> {
                page = BusSelectSeatBinding.newInstance(this, data)
                // PASSENGER_LIST clears the whole back stack first, so it becomes the root page
                // again.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack(
                            null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
            PageType.INQUIRY_PASSENGER -> page = BusSelectSeatViewModel.newInstance(this, data)
            PageType.EDIT_PASSENGER -> page = EditPassengerFragment.newInstance(this, data)
        }

        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
                AnimRes.push_right_in_without_fade,
                AnimRes.push_right_out_without_fade,
                AnimRes.push_left_in_without_fade,
                AnimRes.push_left_out_without_fade
        )
        // The new page is added, not swapped in, so earlier pages stay in the container
        // underneath.
        ft.add(IdRes.flightPassengerPageContainer, page)
        // do not place passenger list on the back stack
        if (page !is BusSelectSeatBinding) {
            ft.addToBackStack(null)
        }
        ft.commit()
    }

    fun setupPage(savedInstanceState: Bundle?) {
        setupToolbar()
        title = ""
        passengerList = ArrayList()
        // savedInstanceState becomes the first page's data bundle, and it is null on a fresh
        // start.
        navigateToPage(PageType.PASSENGER_LIST, savedInstanceState)
    }

    override fun refreshCurrentPage() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            passengerList = null
        }
        ActivityHelper.refresh(this)
        super.refreshCurrentPage()

        // The fragment now in the container picks which refresh runs. Any other type gets none.
        val page = supportFragmentManager.findFragmentById(IdRes.flightPassengerPageContainer)
        if (page is EditPassengerFragment) {
            page.updateToolbarTitle()
        }else if (page is BusSelectSeatViewModel){
            page.refreshPage()
        }else if (page is BusSelectSeatBinding) {
            page.refreshList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_flight_passenger)
        businessType = intent.getSerializableExtra("passenger_business_type") as BusinessType?
        businessLogic = BusinessLogicProvider.provide()
        // Opening from settings forces PassengerManagement whatever type the intent carried.
        if (businessType != BusinessType.PassengerManagement && intent?.getBooleanExtra("from_settings", false) == true) {
            businessLogic.setBusinessType(BusinessType.PassengerManagement)
        } else if (businessType == BusinessType.PassengerManagement) {
            businessLogic.setBusinessType(BusinessType.PassengerManagement)
        }
        setupPage(savedInstanceState)
    }

}
