/*
 * Shows two bill pages in a ViewPager2, mobile and phone bills at index 0 and service bills at
 * index 1, and keeps them in step with two radio buttons in a segmented tab group. pageType holds
 * the current page, and setPageType is the one place that moves the pager. Tab checks, the
 * intent's "section" extra, scanned barcodes and ready mobile requests all go through setPageType.
 * Swiping checks the matching button, and the tab listener then updates pageType and sends
 * analytics events. The page-change callback is registered in onViewReady and removed in
 * onDestroyView.
 */
package com.cyvirel.app.mvp.bill

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.AnalyticsHelper
import app.config5.ConfigStore
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest
import com.cyvirel.app.views.widgets.SegmentedGroup
import dagger.hilt.android.AndroidEntryPoint
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import javax.inject.Inject
import app.base.LanguageManager
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import ui.theme.ThemeController
import app.ui.extensions.hideKeyboard

@AndroidEntryPoint
class BillPaymentPanelFragment : BillPaymentPanelFragmentBase<BillPresenter>(),
    MobileBillPaymentCallback {

    override fun createPresenter(): BillPresenter = DefaultBillPresenter(languageManager)

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var appearanceService: ConfigStore

    private var viewPager: ViewPager2? = null
    private var serviceBillButton: RadioButton? = null
    private var mobileBillButton: RadioButton? = null
    private var tabGroup: SegmentedGroup? = null
    private var pagerAdapter: PageAdapter? = null
    /**
     * Starts as the mobile page to match the pager's first item, index 0, so calling
     * setPageType(MOBILE_PHONE_BILL_PAGE) during first setup changes nothing.
     */
    private var pageType: PageType = PageType.MOBILE_PHONE_BILL_PAGE

    /**
     * Decides by the group's checked button id rather than the passed id. The service branch sends
     * its analytics event only when the page actually changes. The mobile branch logs both the
     * tracker event and the analytics event on every call, including calls caused by programmatic
     * checks.
     */
    private fun onTabChecked(rg: RadioGroup, checkId: Int) {
        when {
            (rg.checkedRadioButtonId == ResourceIds.rbServiceBill) -> {
                if (pageType != PageType.SERVICE_BILL_PAGE) {
                    setPageType(PageType.SERVICE_BILL_PAGE)
                    AnalyticsHelper.sendServiceEvent(
                        -4,
                        getString(StringResourceIds.title_bill_payment),
                        AnalyticMethodType.NativePage,
                        activity?.title.toString(),
                        themeManager.themeId,
                        appearanceService.current().version.value,
                        AnalyticServiceType.NATIVE
                    )
                }
            }

            (rg.checkedRadioButtonId == ResourceIds.rbMobileAndPhoneBill) -> {
                if (pageType != PageType.MOBILE_PHONE_BILL_PAGE) {
                    setPageType(PageType.MOBILE_PHONE_BILL_PAGE)
                }
                BillTracker.events.logMobileBillSelected()
                AnalyticsHelper.sendServiceEvent(
                    -5,
                    getString(StringResourceIds.mobile_and_phone_bill),
                    AnalyticMethodType.NativePage,
                    activity?.title.toString(),
                    themeManager.themeId,
                    appearanceService.current().version.value,
                    AnalyticServiceType.NATIVE
                )
            }
        }
    }

    override fun getLayoutResId(): Int = LayoutIds.fragment_bill_payment_panel

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        viewPager = view?.findViewById(ResourceIds.vpPager)
        serviceBillButton = view?.findViewById(ResourceIds.rbServiceBill)
        mobileBillButton = view?.findViewById(ResourceIds.rbMobileAndPhoneBill)
        tabGroup = view?.findViewById(ResourceIds.sgTabs)
        // The adapter is tied to the view lifecycle and receives this fragment as the callback
        // handed to the service page.
        pagerAdapter = PageAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, this)
        viewPager?.adapter = pagerAdapter
        viewPager?.registerOnPageChangeCallback(pageChangeListener)
        tabGroup?.setOnCheckedChangeListener { rg: RadioGroup, checkedId: Int ->
            onTabChecked(
                rg,
                checkedId
            )
        }

        // A "section" extra of 2 opens the mobile page, and any other value or no extra opens the
        // service page. pageType is set before the buttons are checked, so the check listener that
        // fires finds the page already current and does not move the pager again.
        val activity = activity
        if (activity != null
            && activity.intent.extras != null
            && activity.intent.hasExtra("section")
            && activity.intent.getIntExtra("section", 1) == 2
        ) {
            setPageType(PageType.MOBILE_PHONE_BILL_PAGE)
            mobileBillButton?.isChecked = true
            serviceBillButton?.isChecked = false
        } else {
            setPageType(PageType.SERVICE_BILL_PAGE)
            mobileBillButton?.isChecked = false
            serviceBillButton?.isChecked = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the callback registered in onViewReady so it stops touching this view's buttons
        // once the view is gone.
        viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Index 0 is the mobile page and 1 the service page, matching the adapter's list order. A call
     * for the current page does nothing, not even hiding the keyboard.
     */
    fun setPageType(pageType: PageType) {
        if (this.pageType != pageType) {
            hideKeyboard(activity)
            this.pageType = pageType
            when (pageType) {
                PageType.MOBILE_PHONE_BILL_PAGE -> viewPager?.setCurrentItem(0)
                PageType.SERVICE_BILL_PAGE -> viewPager?.setCurrentItem(1)
            }
        }
    }

    /**
     * Switches to the service page if needed, then forwards the scanned text to that page's
     * presenter through onBarcodeScanned.
     */
    fun showServiceBillContents(contents: String) {
        if (pageType != PageType.SERVICE_BILL_PAGE) {
            setPageType(PageType.SERVICE_BILL_PAGE)
            mobileBillButton?.isChecked = false
            serviceBillButton?.isChecked = true
        }
        ((pagerAdapter?.getFragmentAt(1) as ServiceBillPanelFragment).presenter as ServiceBillPresenter).onBarcodeScanned(
            contents
        )
    }

    /**
     * Acts only when the service page is showing: it moves to the mobile page and passes the
     * request to the fragment at index 0. On the mobile page it returns at once without forwarding
     * the request.
     */
    override fun onMobileBillRequestReady(request: MobilePhoneBillPaymentRequest?) {
        if (pageType == PageType.MOBILE_PHONE_BILL_PAGE) {
            return
        }
        hideKeyboard(activity)

        setPageType(PageType.MOBILE_PHONE_BILL_PAGE)
        mobileBillButton?.isChecked = true
        serviceBillButton?.isChecked = false
        (pagerAdapter?.getFragmentAt(0) as MobileBillInitialPanelFragment).onMobileBillRequestReady(
            request
        )
    }

    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swipes reach the tabs here, because checking a button fires onTabChecked, which then
            // brings pageType in line with the new position. Any position other than 0 counts as
            // the service page.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    serviceBillButton?.isChecked = false
                    mobileBillButton?.isChecked = true
                } else {
                    serviceBillButton?.isChecked = true
                    mobileBillButton?.isChecked = false
                }
                hideKeyboard(activity)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    /**
     * Both pages are created once with the adapter. createFragment hands back those same
     * instances, and getFragmentAt prefers a page the fragment manager already holds, such as
     * one restored after recreation, so it reaches the fragments on screen.
     */
    class PageAdapter(
        private val fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        interaction: MobileBillPaymentCallback
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * List order fixes the indices used everywhere else: 0 is mobile and 1 is service. Only
         * the service page gets the callback.
         */
        private val fragments =
            listOf(MobileBillInitialPanelFragment(), ServiceBillPanelFragment().apply {
                setListener(interaction)
            })

        /**
         * FragmentStateAdapter tags each page "f" plus its item id, which here is the position, so
         * "f1" is a service page restored by the fragment manager. That page gets the callback
         * again because it is not the instance held in the list.
         */
        init {
            (fragmentManager.findFragmentByTag("f1") as? ServiceBillPanelFragment)?.setListener(interaction)
        }

        /**
         * Returns null for positions outside the list.
         */
        fun getFragmentAt(position: Int) =
            if (position in fragments.indices) fragmentManager.findFragmentByTag("f$position") ?: fragments[position] else null

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    enum class PageType {
        SERVICE_BILL_PAGE,
        MOBILE_PHONE_BILL_PAGE
    }
}
