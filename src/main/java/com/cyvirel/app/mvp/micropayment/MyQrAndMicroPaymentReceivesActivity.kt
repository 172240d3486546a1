/*
 * Hosts a two-page pager, with the receives list at position 0 and the merchant QR at position 1,
 * kept in step with a pair of segmented radio tabs. The starting page comes from intent extras.
 * Afterwards, swipes check the radios through PageChangeListener, and radio changes move the pager
 * through setPageType, which also records pageType. A toolbar settings item, added once in
 * onPrepareOptionsMenu, opens MicroPaymentSettingActivity with merchant values from
 * WalletPreferences. A swipe-down hint is shown at most once per stored flag, and back after
 * registration goes to MicroPaymentBarcodeActivity.
 */
package com.cyvirel.app.mvp.micropayment

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.annotation.Keep
import ui.click.DebouncedClickListener
import com.cyvirel.app.views.widgets.SegmentedGroup
import di.module.SettingsStore
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.wallet2.WalletPreferences

@Keep
class MyQrAndMicroPaymentReceivesActivity : MyQrAndMicroPaymentReceivesBaseActivity(), View.OnClickListener{

    enum class PageType {
        MY_QR_PAGE,
        MY_RECEIVES_PAGE
    }

    companion object{
        private const val goneVisibility = View.GONE
    }

    /**
     * Set from the intent in onCreate and cleared in handleBackPressed before redirecting, so only
     * the first back press is redirected.
     */
    private var comingFromRegister = false

    lateinit var vpPager: ViewPager2
    lateinit var rbReceives: RadioButton
    lateinit var rbMyQr: RadioButton
    lateinit var imgSwipeDownHelpClose: ImageView
    lateinit var imgSwipeDownHelp: ImageView
    lateinit var sgMyQRTabs: SegmentedGroup
    lateinit var llSwipeDownHelp : LinearLayout
    lateinit var preference: SettingsStore
    /**
     * Holds the last page passed to setPageType; a swipe updates it only indirectly, when the
     * radio it checks fires the tab listener.
     */
    private var pageType: PageType = PageType.MY_QR_PAGE
    var pagerAdapter: MyQrPagerAdapter? = null
    /**
     * Read both when choosing the settings icon and when deciding whether tapping the settings
     * item does anything.
     */
    private var merchantDataValid = true
    private val pageChangeListener = PageChangeListener()

    private fun setupViews() {
        setUpSupportToolbar()
        title = getString(StringResourceIds.ap_telepardaz_merchant_page_title)

        // An absent or empty title extra keeps the default title set above.
        if (intent.hasExtra("key_page_title")
            && (intent.getStringExtra("key_page_title")?.isEmpty() == false)
        )
            title = intent.getStringExtra("key_page_title")

        // Initialize the ViewPager2
        pagerAdapter = MyQrPagerAdapter(this)
        vpPager = findViewById(ResourceIds.vpPager)
        rbReceives = findViewById(ResourceIds.rbReceives)
        rbMyQr = findViewById(ResourceIds.rbMyQr)
        imgSwipeDownHelpClose = findViewById(ResourceIds.imgSwipeDownHelpClose)
        imgSwipeDownHelp = findViewById(ResourceIds.imgSwipeDownHelp)
        sgMyQRTabs = findViewById(ResourceIds.sgMyQRTabs)
        llSwipeDownHelp = findViewById(ResourceIds.llSwipeDownHelp)

        vpPager.apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(pageChangeListener)
        }

        imgSwipeDownHelpClose.setOnClickListener(DebouncedClickListener.wrap(this))

        // A nested return_bundle can request the receives tab. Its flag is copied into the intent
        // only when the intent lacks the key, so the single check below covers both sources. Only
        // the key's presence is tested there, not its value.
        if(intent.hasExtra("return_bundle")){
            val extras = intent.extras
            extras?.let {
                val bundle = BundleCompat.getParcelable(it, "return_bundle", Bundle::class.java)
                bundle?.let { pBundle ->
                    if(!intent.hasExtra("keySelectMyReceivesTab") && pBundle.getBoolean("keySelectMyReceivesTab", false)) {
                        intent.putExtra("keySelectMyReceivesTab", true)
                    }
                }
            }
        }

        //Setup selected Tab by Intent Setup
        if (intent.hasExtra("keySelectMyReceivesTab")) {
            // setPageType runs before the radios are set, and the checked-change listener is
            // attached only afterwards, so this initial selection never goes through that
            // listener.
            setPageType(PageType.MY_RECEIVES_PAGE)
            rbReceives.isChecked = true
            rbMyQr.isChecked = false
        } else {
            setPageType(PageType.MY_QR_PAGE)
            rbReceives.isChecked = false
            rbMyQr.isChecked = true
        }

        sgMyQRTabs.setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                ResourceIds.rbReceives -> {
                    // The guard skips setPageType, and the scroll to top, when pageType already
                    // matches the checked radio.
                    if (pageType != PageType.MY_RECEIVES_PAGE) {
                        setPageType(PageType.MY_RECEIVES_PAGE)
                        if (pagerAdapter?.getFragment(0) is MyReceivesFragment) {
                            (pagerAdapter?.getFragment(0) as MyReceivesFragment).scrollToTop()
                        }
                    }
                }
                ResourceIds.rbMyQr -> {
                    if (pageType != PageType.MY_QR_PAGE) {
                        setPageType(PageType.MY_QR_PAGE)
                    }
                }
            }
        }
    }

    /**
     * Shows the hint only while the stored flag is true (default true when unset) and clears it
     * right after, so each store shows it once. Coil loads the hint drawable into the image with a
     * crossfade.
     */
    private fun showIntroHelp() {
        if (preference.getBoolean("microPaymentReceivesIntroHelp", true)) {
            llSwipeDownHelp.visibility = View.VISIBLE
            coil.Coil.imageLoader(imgSwipeDownHelp.context)
                .enqueue(
                    coil.request.ImageRequest.Builder(imgSwipeDownHelp.context)
                        .data(DrawableIds.swipedownlist_help)
                        .crossfade(true)
                        .target(imgSwipeDownHelp)
                        .build()
                )
            preference.putBoolean("microPaymentReceivesIntroHelp", false)
        }
    }

    /////////////////////////////////////// Handle Swipe ////////////////////////////////////////
    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) { }

        /**
         * Position 0 is the receives page, matching the adapter's list order; any other position
         * is treated as the QR page.
         */
        override fun onPageSelected(position: Int) {
            when(position){
                0 -> {
                    rbReceives.isChecked =  true
                    rbMyQr.isChecked = false
                    showIntroHelp()
                    if (pagerAdapter?.getFragment(0) is MyReceivesFragment) {
                        (pagerAdapter?.getFragment(0) as MyReceivesFragment).scrollToTop()
                    }
                }
                else -> {
                    rbReceives.isChecked = false
                    rbMyQr.isChecked = true
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) { }
    }

    /**
     * When opened from registration, back starts the barcode screen with the same register flag
     * and finishes this one instead of using the default back behaviour.
     */
    override fun handleBackPressed() {
        if (comingFromRegister) {
            comingFromRegister = false
            val intent = Intent(this, MicroPaymentBarcodeActivity::class.java)
            intent.putExtra("IS_COMING_FROM_REGISTER_ACTIVITY", true)
            startActivity(intent)
            finish()
        } else
            super.handleBackPressed()
    }

    /**
     * invalidateOptionsMenu makes the system call onPrepareOptionsMenu again.
     */
    fun setMerchantDataValid(isMerchantDatavalid: Boolean) {
        merchantDataValid = isMerchantDatavalid
        invalidateOptionsMenu()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            ResourceIds.imgSwipeDownHelpClose -> {
                llSwipeDownHelp.visibility = goneVisibility
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_my_qr_and_micro_payment_receives)

        comingFromRegister = intent.getBooleanExtra("IS_COMING_FROM_REGISTER_ACTIVITY", false)
        setupViews()
    }

    /**
     * Unregisters the callback registered in setupViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        vpPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Item 13 is the settings item added in onPrepareOptionsMenu; with invalid merchant data a tap
     * on it starts nothing. A null review state is sent as HAS_PHOTO, like false. Every path still
     * returns the result of super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (
            item.itemId == 13
                    &&
                    merchantDataValid
        ) {
            val intent = Intent(this, MicroPaymentSettingActivity::class.java)
            intent.putExtra("microPaymentSettingNameKey", WalletPreferences.merchantName)
            intent.putExtra("microPaymentSettingGuildKey", WalletPreferences.guild)
            intent.putExtra(
                "microPaymentSettingPhotoStatusKey",
                when(WalletPreferences.isImageInReview) {
                    true -> MicroPaymentPhotoStatus.IN_REVIEWING
                    false -> MicroPaymentPhotoStatus.HAS_PHOTO
                    null -> MicroPaymentPhotoStatus.HAS_PHOTO
                }
            )
            intent.putExtra("microPaymentSettingPhotoUrlKey", WalletPreferences.merchantImageUrl)
            intent.putExtra("microPaymentSettingTeleCodeKey", WalletPreferences.merchantCode)
            startActivity(intent)
        }
        else if (item.itemId == ResourceIds.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The findItem check keeps repeated menu preparation from adding the settings item twice.
        // The icon is chosen only at the moment the item is added.
        if (
            menu != null
            &&
            menu.findItem(13) == null
        ) {
            menu
                .add(
                    0,
                    13,
                    1,
                    StringResourceIds.ap_new_settings_title
                )
                .setIcon(
                    if (merchantDataValid)
                        DrawableIds.ic_outline_settings_24
                    else
                        DrawableIds.ic_setting_disable
                )
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Page 1 is the QR page and page 0 the receives page; selecting receives also tries the
     * one-time hint.
     */
    fun setPageType(pageType: PageType) {
        this.pageType = pageType
        when(pageType){
            PageType.MY_QR_PAGE -> vpPager.setCurrentItem(1)
            PageType.MY_RECEIVES_PAGE -> {
                vpPager.setCurrentItem(0)
                showIntroHelp()
            }
        }
    }

    /**
     * Both fragments are created once with the adapter, and createFragment hands out those same
     * instances by position.
     */
    class MyQrPagerAdapter(fragmentActivity: FragmentActivity) :
            FragmentStateAdapter(fragmentActivity) {
        private val fragments: List<Fragment> =
            listOf(MyReceivesFragment.newInstance(), MyQrFragment.newInstance())
        private val fragmentManager = fragmentActivity.supportFragmentManager

        /**
         * Prefers the fragment the manager holds under tag "f" plus the index, which is the tag
         * FragmentStateAdapter gives a page whose item id is its position. It falls back to the
         * list instance, and an index outside the list gives null.
         */
        fun getFragment(index: Int): Fragment? {
            return if (index in 0 until fragments.size) {
                fragmentManager.findFragmentByTag("f$index") ?: fragments[index]
            } else {
                null
            }
        }

        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
