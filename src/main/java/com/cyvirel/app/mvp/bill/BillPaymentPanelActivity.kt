/*
 * Hosts a two-page ViewPager2, with electricity bills on page 0 and bill payment on page 1, and a
 * bottom menu bar inflated from a ViewStub. onCreate reads an optional source type from the intent
 * and then calls setupMenuBar, which picks the menu layout, binds its views, installs the pager
 * adapter and page callback, and selects the starting page. Tab state lives in tabType: switchTab
 * recolors the menu and sets the title, selectPage moves the pager, and the page callback routes
 * swipes back into switchTab. A successful barcode scan switches to the payment page and hands the
 * scanned contents to that fragment.
 */
package com.cyvirel.app.mvp.bill

import analytics.tracking.AnalyticsDispatcher
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import androidx.annotation.Keep as Keep2
import ui.click.DebouncedClickListener
import com.cyvirel.app.activities.main.BarcodeScannerActivity
import app.ui.extensions.hideKeyboard
import app.resources11.BaseFragment2
import ir.welvotra.android.core.message.domain.model.SourceType
import app.logging.AppLogger
import app.ui.menu.BaseFragmentStateAdapter
import app.resources14.Reporter
import app.resources3.ColorRes
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds

@Keep2
class BillPaymentPanelActivity :
    BillPaymentPanelActivityBase(),
    Reporter {

    /**
     * Created in setupMenuBar and null until then, so back handling and barcode results find no
     * fragment before that call.
     */
    private var pagerAdapter: BaseFragmentStateAdapter? = null
    private var viewPager: ViewPager2? = null
    private var bottomMenuStub: ViewStub? = null
    /**
     * The tab views from here on are bound only for the TWO_TABS layout; in ONE_TAB mode they stay
     * null, and the safe calls in switchTab skip every recolor.
     */
    private var payBillLayout: LinearLayout? = null
    private var payBillText: TextView? = null
    private var payBillIcon: ImageView? = null
    private var electricBillLayout: LinearLayout? = null
    private var electricBillIcon: ImageView? = null
    private var electricBillText: TextView? = null
    private var barcodeScannerLayout: LinearLayout? = null

    private var menuType = MenuType.TWO_TABS
    /**
     * Readable from outside but changed only by selectPage and switchTab. Its starting value
     * BILL_PAY_TAB makes the first switchTab(BILL_PAY_TAB) return early.
     */
    var tabType: TabType = TabType.BILL_PAY_TAB
        private set
    private var sourceType: SourceType = SourceType.USER

    enum class TabType {
        BILL_PAY_TAB,
        ELECTRIC_BILL_TAB,
    }

    enum class MenuType {
        TWO_TABS,
        ONE_TAB,
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val barcodeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onBarcodeResult(result)
    }

    private val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) = Unit

            // Maps page 0 to the electric tab and any other position to bill pay, matching the
            // adapter's page order.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> switchTab(TabType.ELECTRIC_BILL_TAB)
                    else -> switchTab(TabType.BILL_PAY_TAB)
                }
            }
        }

    private fun bindViews() {
        viewPager = findViewById(ResourceIds.vpPager)
        bottomMenuStub = findViewById(ResourceIds.vsBottomMenuBar)
    }

    override fun handleBackPressed() {
        // Null when pagerAdapter is still null or page 0 is not an ElectricityBillFragment.
        val electricFragment = pagerAdapter?.getFragment(0) as? ElectricityBillFragment

        if (tabType == TabType.ELECTRIC_BILL_TAB) {
            val isHandled = electricFragment?.handleBackPress() ?: false
            if (isHandled) {
                return
            }
        }

        // Only the bill-pay tab reaches super; on the electric tab, a press that the fragment does
        // not handle stops here with no effect.
        if (tabType != TabType.ELECTRIC_BILL_TAB) {
            super.handleBackPressed()
        }
    }

    override fun createPresenter(): DefaultBillPresenter? =
        DefaultBillPresenter(languageManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_bill_payment_panel)
        bindViews()
        setUpSupportToolbar()
        try {
            // A failed cast is caught and logged, which leaves sourceType at USER.
            if (intent.extras != null && intent.hasExtra("source_type")) {
                sourceType =
                    intent?.extras?.getSerializable("source_type") as SourceType
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        // Called with false here, so the single-tab layout is used, swiping is off, and the
        // section-3 jump in setupMenuBar is not taken.
        setupMenuBar(isElectericMenuEnabled = false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback that setupMenuBar registered.
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsDispatcher.trackScreen("SN_SBS")
        ServiceBillAnalytics.logServiceName(
            "servicelastseenname",
            getString(StringResourceIds.bill_pay)
        )
    }

    fun setupMenuBar(isElectericMenuEnabled: Boolean) {
        /**
         * for disable user to scroll or select fragments by finger
         */
        viewPager?.isUserInputEnabled = isElectericMenuEnabled
        // The flag chooses both the stub layout and menuType, and menuType then decides which
        // views get bound below.
        if (isElectericMenuEnabled) {
            bottomMenuStub?.layoutResource =
                LayoutIds.layout_bill_payment_panel_menubar_1
            menuType = MenuType.TWO_TABS
        } else {
            bottomMenuStub?.layoutResource =
                LayoutIds.layout_bill_payment_panel_menubar_2
            menuType = MenuType.ONE_TAB
        }
        // ViewStub.inflate replaces the stub in the view hierarchy, so this method can inflate the
        // menu only once per activity instance.
        val inflatedView = bottomMenuStub?.inflate()
        if (menuType == MenuType.TWO_TABS) {
            payBillLayout = inflatedView?.findViewById(ResourceIds.llPayBill)
            payBillText = inflatedView?.findViewById(ResourceIds.tvBillPay)
            payBillIcon = inflatedView?.findViewById(ResourceIds.ivBillPay)
            electricBillLayout = inflatedView?.findViewById(ResourceIds.llElectricBill)
            electricBillIcon = inflatedView?.findViewById(ResourceIds.ivElectricBill)
            electricBillText = inflatedView?.findViewById(ResourceIds.tvElectricBill)

            payBillLayout?.setOnClickListener(
                DebouncedClickListener.wrap { view ->
                    switchTab(TabType.BILL_PAY_TAB)
                    // switchTab runs first and records the new tab, so the page callback fired by
                    // selectPage finds the tab unchanged and returns early.
                    selectPage(TabType.BILL_PAY_TAB)
                }
            )
            electricBillLayout?.setOnClickListener(
                DebouncedClickListener.wrap { view ->
                    switchTab(TabType.ELECTRIC_BILL_TAB)
                    selectPage(TabType.ELECTRIC_BILL_TAB)
                }
            )
        }
        // Looked up outside the TWO_TABS branch, so the scanner button is wired in both layouts.
        barcodeScannerLayout = inflatedView?.findViewById(ResourceIds.llBarcodeScanner)
        barcodeScannerLayout?.setOnClickListener(
            DebouncedClickListener.wrap { view ->
                barcodeLauncher.launch(
                    Intent(
                        this,
                        BarcodeScannerActivity::class.java
                    )
                )
                ServiceBillAnalytics.logServiceSelected()
            }
        )

        pagerAdapter = BillPaymentPagerAdapter(this)
        viewPager?.adapter = pagerAdapter
        // Registered before the setCurrentItem calls below, so the starting selection also passes
        // through onPageSelected.
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)

        // Opening on the electric page needs the menu enabled and a section extra equal to 3,
        // while the default of 1 keeps bill pay. This path returns before the title setup, so the
        // title stays the one switchTab set.
        if (intent.extras != null && intent.hasExtra(
                "section"
            ) &&
            isElectericMenuEnabled &&
            intent.getIntExtra("section", 1) == 3
        ) {
            switchTab(TabType.ELECTRIC_BILL_TAB)
            selectPage(TabType.ELECTRIC_BILL_TAB)
            return
        }
        // Trace from onCreate: tabType is already BILL_PAY_TAB, so the onPageSelected(1) this
        // triggers calls a switchTab that returns early. The title is therefore set explicitly on
        // the next line.
        selectPage(TabType.BILL_PAY_TAB)
        setTitle(StringResourceIds.bill_pay_page_title)
        if (intent.hasExtra("key_page_title") &&
            !intent.getStringExtra("key_page_title").isNullOrEmpty()
        ) {
            // A non-empty key_page_title extra replaces the default page title.
            setTitle(intent.getStringExtra("key_page_title"))
        }
    }

    private fun onBarcodeResult(result: ActivityResult) {
        val data = result.data
        val resultCode = result.resultCode
        // Both a returned intent and RESULT_OK are required, so a cancelled scan changes nothing.
        if (data != null && resultCode == RESULT_OK) {
            switchTab(TabType.BILL_PAY_TAB)
            selectPage(TabType.BILL_PAY_TAB)

            // Position 1 is the payment page in BillPaymentPagerAdapter; if the fragment is not a
            // BillPaymentPanelFragment, the safe cast skips the call.
            val currentFragment = pagerAdapter?.getFragment(1)
            val serviceBillData = data.getStringExtra("contents")

            if (serviceBillData != null) {
                (currentFragment as? BillPaymentPanelFragment)?.showServiceBillContents(serviceBillData)
            }
        }
    }

    // Moves the pager to the page of the given tab.
    private fun selectPage(type: TabType) {
        // Set before setCurrentItem so the onPageSelected it triggers finds the same tab and
        // switchTab returns early.
        tabType = type
        when (type) {
            TabType.ELECTRIC_BILL_TAB -> viewPager?.setCurrentItem(0)
            TabType.BILL_PAY_TAB -> viewPager?.setCurrentItem(1)
        }
    }

    // Updates the menu bar colors and the title for the given tab.
    private fun switchTab(type: TabType) {
        // When the tab is unchanged, this early return also skips hiding the keyboard and
        // resetting the title.
        if (type == this.tabType) return

        hideKeyboard(this@BillPaymentPanelActivity)
        when (type) {
            TabType.ELECTRIC_BILL_TAB -> {
                payBillText?.setTextColor(ContextCompat.getColor(this, ColorRes.dark_gray))
                tintIcon(payBillIcon, ContextCompat.getColor(this, ColorRes.dark_gray))
                electricBillText?.setTextColor(ContextCompat.getColor(this, ColorRes.white))
                tintIcon(electricBillIcon, ContextCompat.getColor(this, ColorRes.white))
                setTitle(StringResourceIds.electric_bill)
            }

            TabType.BILL_PAY_TAB -> {
                payBillText?.setTextColor(ContextCompat.getColor(this, ColorRes.white))
                tintIcon(payBillIcon, ContextCompat.getColor(this, ColorRes.white))
                electricBillText?.setTextColor(ContextCompat.getColor(this, ColorRes.dark_gray))
                tintIcon(electricBillIcon, ContextCompat.getColor(this, ColorRes.dark_gray))
                setTitle(StringResourceIds.bill_pay)
            }
        }
        tabType = type
    }

    /**
     * Null views are skipped, as happens for both tab icons in ONE_TAB mode.
     */
    private fun tintIcon(imageView: ImageView?, tintColor: Int) {
        if (imageView != null) {
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
        }
    }


    private class BillPaymentPagerAdapter(fragmentActivity: FragmentActivity) :
        BaseFragmentStateAdapter(fragmentActivity) {
        /**
         * The pages are fixed, with 0 for electric and 1 for payment; the page callback,
         * selectPage and onBarcodeResult all rely on this order.
         */
        override fun getItemCount(): Int = 2

        override fun instantiateFragment(position: Int): BaseFragment2 {
            return when (position) {
                0 -> ElectricityBillFragment.newInstance()
                1 -> BillPaymentPanelFragment()
                else -> throw IllegalStateException("are you crazy, how is this possible?")
            }
        }
    }
}
