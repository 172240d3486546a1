/*
 * Hosts a two-page card screen: a ViewPager2 with source cards at position 0 and destination cards
 * at position 1, plus two text tabs that mirror the selected page. Tab taps and swipes both end in
 * selectTab, which moves the pager and restyles the tabs from theme attributes. An item action
 * from a card list opens a FrequentlyOptionBottomSheet. A fragment-attach listener then wires that
 * sheet's callbacks back to the matching page fragment, the loading view and the dialog path.
 * onCreate registers the attach listener and the page callback, and onDestroy removes the same two
 * instances.
 */
package com.cyvirel.app.activities.card

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint as ActivityMarker
import app.cardmanagement.CardListView
import app.cardmanagement.CardPagerAdapter
import app.cardmanagement.DestCardFragment
import app.cardmanagement.SourceCardFragment
import app.dialog2.MessageDialog
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.dorrato.presentation.main.DorraToPagerAdapter
import javax.inject.Inject
import com.dorlerio.aspardproject.app.R
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import ui.theme.ThemeController
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone

@ActivityMarker
class CardManagementActivity : BaseCardActivity(), CardListView {

    private var loadingView: LoadingView? = null
    private var viewPager: ViewPager2? = null
    private var destCardsTab: AppCompatTextView? = null
    private var sourceCardsTab: AppCompatTextView? = null
    /**
     * Kept so the fragment getters can reach the pages it created; it stays null until onCreate
     * runs.
     */
    private var pagerAdapter: CardPagerAdapter? = null
    @Inject
    lateinit var themeManager3: ThemeController

    /**
     * Held as a field so onDestroy removes the same instance that onCreate registered. Each
     * FrequentlyOptionBottomSheet that attaches to this activity's fragment manager gets a
     * listener, and any other fragment is ignored.
     */
    private val fragmentAttachListener3 = FragmentOnAttachListener { fragmentManager, fragment ->
        if (fragment is FrequentlyOptionBottomSheet) {
            fragment.setListener(object : FrequentlyOptionBottomSheet.FrequentlyOptionListener {
                override fun onShowDialog(messageDialog: MessageDialog) {
                    handleResponse(messageDialog)
                }

                override fun onItemChanged(inputType: Int, parcelableItem: Parcelable?) {
                    // The CARD input type routes to the source page and every other type goes to
                    // the destination page. The update and remove callbacks below repeat the same
                    // split, each calling a different refresh method.
                    if (inputType == FrequentlyInputType.CARD.id) {
                        val fragment = getSourceFragment()
                        fragment?.resetList()
                    } else {
                        val fragment = getDestFragment()
                        fragment?.refreshAndScrollToTop()
                    }

                }

                override fun onItemUpdated(inputType: Int, parcelableItem: Parcelable?) {
                    if (inputType == FrequentlyInputType.CARD.id) {
                        val fragment = getSourceFragment()
                        fragment?.refreshAdapter()
                    } else {
                        val fragment = getDestFragment()
                        fragment?.refreshList()
                    }
                }

                override fun onItemRemoved(inputType: Int, parcelableItem: Parcelable?) {
                    if (inputType == FrequentlyInputType.CARD.id) {
                        val fragment = getSourceFragment()
                        fragment?.refreshAdapter()
                    } else {
                        val fragment = getDestFragment()
                        fragment?.refreshList()
                    }
                }


                // totalCount is not used here; these two callbacks only drive the activity's
                // loading view through setLoading.
                override fun onLoadingHidden(totalCount: Int) {
                    setLoading(false)
                }

                override fun onLoadingShown(totalCount: Int) {
                    setLoading(true)
                }
            })
        }
    }

    /**
     * Only onPageSelected acts, so a swipe restyles the tabs through selectTab just as a tab tap
     * does.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageSelected(position: Int) {
            selectTab(position)
        }
    }

    companion object {}

    /**
     * The codes double as pager positions: 0 matches the index read by getSourceFragment and 1
     * matches the index read by getDestFragment.
     */
    enum class PageType(val code: Int) {
        SOURCE_CARD_PAGE(0),
        DEST_CARD_PAGE(1)
    }

    private fun onSourceCardClicked(view: View) {
        selectTab(PageType.SOURCE_CARD_PAGE.code)
    }

    private fun onDestCardClicked(view: View) {
        selectTab(PageType.DEST_CARD_PAGE.code)
    }

    /**
     * A null dialog is ignored, and nothing is shown once the activity is finishing.
     */
    override fun handleResponse(dialog: MessageDialog?) {
        if (dialog != null && !isFinishing) {
            dialog.show(this.supportFragmentManager, "announce-dialog")
        }
    }

    override fun showError(error: String?) {
        val messageDialog = MessageDialog.DialogFactory.build(2, getString(
            StringResourceIds.ap_general_failed_title), error,
            getString(StringResourceIds.ap_general_confirm)
        )

        messageDialog.show(supportFragmentManager, "")
    }

    /**
     * The sheet's callbacks are not set here; fragmentAttachListener3 supplies them when the sheet
     * attaches.
     */
    override fun onItemAction(inputType: Int, parcelableItem: Parcelable) {
        val optionsDialog = FrequentlyOptionBottomSheet.newInstance(inputType, parcelableItem)
        optionsDialog.show(this.supportFragmentManager, optionsDialog.tag)
    }

    override fun setLoading(isLoading: Boolean) {
        loadingView.setVisibleOrGone(isLoading)
    }

    fun getDestFragment(): DestCardFragment? {
        // Returns null when the adapter has not been created yet or page 1 is not a
        // DestCardFragment, so callers must use safe calls.
        return if (pagerAdapter?.getFragment(1) is DestCardFragment) pagerAdapter?.getFragment(1) as DestCardFragment else null
    }

    /**
     * Returns the resource id the attribute points to, so every attribute passed in must reference
     * a resource rather than hold a literal value. The result feeds setBackgroundResource and
     * ContextCompat.getColor.
     */
    private fun Context.resolveThemeAttr(attrId: Int): Int {
        val typedValue = TypedValue()
        theme.resolveAttribute(attrId, typedValue, true)
        return typedValue.resourceId
    }

    fun getSourceFragment(): SourceCardFragment? {
        return if (pagerAdapter?.getFragment(0) is SourceCardFragment) pagerAdapter?.getFragment(0) as SourceCardFragment else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here so that sheets opened later through onItemAction receive their listener.
        supportFragmentManager.addFragmentOnAttachListener(fragmentAttachListener3)
        // Runs before setContentView, so the layout is inflated after the theme change has been
        // applied.
        themeManager3.setTheme(this, -1)
        setContentView(LayoutIds.activity_card_management)

        loadingView = findViewById(ResourceIds.loading_view)
        viewPager = findViewById(ResourceIds.vpPager)
        sourceCardsTab = findViewById(ResourceIds.tv_source_cards)
        destCardsTab = findViewById(ResourceIds.tv_dest_cards)
        setUpSupportToolbar()
        title = getString(StringResourceIds.ap_sidebar_card_management_title)

        val adapter = CardPagerAdapter(this)
        pagerAdapter = adapter
        viewPager?.adapter = adapter
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)
        sourceCardsTab.setSafeClickListener(::onSourceCardClicked)
        destCardsTab.setSafeClickListener(::onDestCardClicked)

        // Defaults to the source page. Only a section_id extra equal to 2 switches to the
        // destination page, so a value of 1 or 5, or no extra at all, opens on page 0.
        var pageType = PageType.SOURCE_CARD_PAGE.code
        if (intent != null) {
            if (intent.hasExtra("section_id")) {
                intent.extras?.let {
                    // section 2 opens on the destination cards page
                    if (it.getInt("section_id") == 2) {
                        pageType = PageType.DEST_CARD_PAGE.code
                    }
                }
            }
        }

        selectTab(pageType)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in onCreate.
        supportFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener3)
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Sets the pager item and restyles both tabs. The chosen tab gets the selected background and
     * pairRed text, and the other tab gets pairT6 text and no background.
     */
    private fun selectTab(position: Int) {
        viewPager?.currentItem = position
        // A position equal to the position of DIRECT_CHARGE_TAB styles the source tab as selected;
        // every other position styles the destination tab.
        if (position == DorraToPagerAdapter.Companion.TABS.DIRECT_CHARGE_TAB.position) {
            sourceCardsTab?.setBackgroundResource(resolveThemeAttr(R.attr.main_page_tab_selected_bg))
            sourceCardsTab?.setTextColor(ContextCompat.getColor(this, resolveThemeAttr(
                R.attr.pairRed
            )))
            destCardsTab?.setTextColor(ContextCompat.getColor(this, resolveThemeAttr(
                R.attr.pairT6
            )))
            destCardsTab?.background = null
        } else {
            destCardsTab?.setBackgroundResource(resolveThemeAttr(R.attr.main_page_tab_selected_bg))
            destCardsTab?.setTextColor(ContextCompat.getColor(this, resolveThemeAttr(
                R.attr.pairRed
            )))
            sourceCardsTab?.setTextColor(ContextCompat.getColor(this, resolveThemeAttr(
                R.attr.pairT6
            )))
            sourceCardsTab?.background = null
        }
    }

}
