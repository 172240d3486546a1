/*
 * Shows one VelvaTroItem that newInstance stores in the fragment arguments and onViewCreated reads
 * back, then fills the text, builds the slide pager and wires the buttons. The more-info button
 * and the deeplink card are filled only when their strings are non-blank after trimming. Slide
 * changes, the shown event and button taps are reported to NewServiceAnalytics. A deeplink tap is
 * passed to MessageDispatcher on an IO coroutine, and a web-link tap opens through
 * BrowserLauncherBuilder. The binding and the page callback exist only between onCreateView and
 * onDestroyView.
 */
package app.telnovo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import app.base.LanguageManager
import app.browser.BrowserLauncher.BrowserLauncherBuilder
import app.message4.MessageDispatcher
import app.newservice.analytics.NewServiceAnalytics
import app.resources14.DrawableIds
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import coil.load
import com.google.android.material.tabs.TabLayoutMediator
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.velvatro.domain.model.VelvaTroDeeplinkActionItem
import ir.welvotra.android.velvatro.domain.model.VelvaTroItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.velvatro.BottomSheetVelvaTroBinding
import ui.theme.ThemeController

/**
 * Bottom sheet for one VelvaTroItem: title, a pager of slides, an optional web-link button and
 * an optional deeplink card. Every button click is logged before its action runs.
 */
class VelvaTroBottomSheet : ExtendedHiltFragmentBase() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws if it is
     * read outside that window.
     */
    private var _binding: BottomSheetVelvaTroBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var languageManager: LanguageManager
    @Inject
    lateinit var themeManager: ThemeController
    @Inject
    lateinit var messageService: MessageDispatcher

    /**
     * Assigned in onViewCreated before bindVelvaTroData, setupViewPager and setupClickListeners
     * run, because all three read it.
     */
    private lateinit var velvaTroItem: VelvaTroItem
    /**
     * Null until setupViewPager creates it.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    companion object {
        /**
         * The item is stored as a Parcelable under "serviceIntroductionItemData", the same key
         * onViewCreated reads. Because it is kept in the arguments, it is available again when the
         * fragment is re-created.
         */
        fun newInstance(velvaTroItem: VelvaTroItem) =
            VelvaTroBottomSheet().apply {
                val args = Bundle().apply {
                    putParcelable("serviceIntroductionItemData", velvaTroItem)
                }
                arguments = args
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetVelvaTroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // This must run before _binding is cleared, because the pager is reached through binding
        // and the getter throws once _binding is null.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle and a missing item inside it both lead to a dismissal
        // request.
        arguments?.let {
            BundleCompat.getParcelable(it, "serviceIntroductionItemData", VelvaTroItem::class.java)?.let { item ->
                velvaTroItem = item
            } ?: dismissAllowingStateLoss()
        } ?: dismissAllowingStateLoss()
        bindVelvaTroData()
        setupViewPager()
        setupClickListeners()
    }

    /**
     * The call has no effect once the manager's state has been saved. It goes on to the base show
     * only while the state is still unsaved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) {
            super.show(manager, tag)
        }
    }
    private fun bindVelvaTroData() {
        binding.apply {
            title.text = velvaTroItem.title
            doneButton.text = velvaTroItem.doneAction.title
            // A link made only of spaces, such as "  ", counts as empty, so the more-info button
            // is not shown or given an icon here.
            if (velvaTroItem.webLink.trim().isNotEmpty())
                updateIconForLanguage()
            if (velvaTroItem.deeplinkAction.deeplink.trim().isNotEmpty())
                bindDeeplinkAction(velvaTroItem.deeplinkAction)
        }
        // Logged once for each view creation, using the item id.
        NewServiceAnalytics.logServiceShown(velvaTroItem.id)
    }
    private fun setupClickListeners() {
        binding.apply {
            // Each listener logs the button's current text with a fixed type ("Link", "Action2",
            // "Action1"). The close button passes no text, so it logs the default "" with "Close".
            moreInfoButton.setSafeClickListener {
                logButtonClick(moreInfoButton.text.toString() , "Link")
                openWebUrl(velvaTroItem.webLink)
            }
            deeplinkButton.setSafeClickListener {
                logButtonClick(deeplinkButton.text.toString() , "Action2")
                // Trimmed the same way as the blank check in bindVelvaTroData.
                openDeepLink(velvaTroItem.deeplinkAction.deeplink.trim())
            }
            closeButton.setSafeClickListener {
                logButtonClick(buttonType = "Close")
                dismissAllowingStateLoss()
            }
            doneButton.setSafeClickListener {
                logButtonClick(doneButton.text.toString() , "Action1")
                dismissAllowingStateLoss()
            }
        }
    }
    /**
     * Shows the card and fills the image, title, description and button label from the action. The
     * image uses the same theme-dependent drawable both as the placeholder and on load error.
     */
    fun bindDeeplinkAction(deeplinkAction: VelvaTroDeeplinkActionItem) {
        binding.apply {
            deeplinkCard.show()
        }

        binding.deeplinkImage.load(deeplinkAction.icon){
            placeholder(if (themeManager.isHighContrast) DrawableIds.ic_about_dark else DrawableIds.ic_about_light)
            error(if (themeManager.isHighContrast) DrawableIds.ic_about_dark else DrawableIds.ic_about_light)
        }
        binding.deeplinkTitle.text = deeplinkAction.title
        binding.deeplinkDesc.text = deeplinkAction.description
        binding.deeplinkButton.text = deeplinkAction.label
    }
    private fun openDeepLink(link: String) {
        // The method and referrer are logged before the dispatch coroutine starts.
        AnalyticsTracker.logMethodAndReferrer(AnalyticMethodType.BOTTOM_SHEET,"NewServiceInAppBottomSheet")
        // The coroutine runs on Dispatchers.IO inside lifecycleScope. If the fragment is no longer
        // attached when it runs, activity is null and it returns without dispatching.
        lifecycleScope.launch(Dispatchers.IO) {
            messageService.dispatch(
                link,
                activity ?: return@launch,
                SourceType.DEEP_LINK,
                true
            )
        }
    }
    /**
     * Shows the more-info button. Only for the language code "en" is its icon replaced with the
     * right arrow; every other language keeps the icon from the layout.
     */
    fun updateIconForLanguage() {
        binding.moreInfoButton.apply {
            this.show()
            if (languageManager.currentLanguage == "en")
                setIconResource(DrawableIds.ic_dashboard_arrow_right)
        }
    }
    /**
     * The adapter uses childFragmentManager and the view lifecycle, so the slide fragments are
     * bound to this sheet's view. With zero or one slide the tab indicator is hidden; for example,
     * three slides produce three tabs. The tab setup lambda is empty, so the tabs have no text.
     */
    fun setupViewPager() {
        val viewPager = binding.viewPager
        val adapter = VelvaTroPagerAdapter(
            childFragmentManager, viewLifecycleOwner.lifecycle,
            velvaTroItem.slides
        )
        viewPager.adapter = adapter
        if (velvaTroItem.slides.size <= 1) {
            binding.tabIndicator.gone()
        } else {
            // Connect TabLayout with ViewPager2
            TabLayoutMediator(binding.tabIndicator, viewPager) { _, _ ->
            }.attach()
        }
        // The callback is kept so onDestroyView can unregister it. The slide id is looked up by
        // the reported position in velvaTroItem.slides.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // The first selection is not reported
            private var skipFirst = true
            // Example: the first call, for page 0 when the adapter is attached, only clears
            // skipFirst. A later swipe to page 2 logs the item id together with slides[2].id.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (!skipFirst)
                    NewServiceAnalytics.logNewServiceSlide(velvaTroItem.id , velvaTroItem.slides[position].id)
                skipFirst = false
            }
        }
        pageChangeCallback?.let { viewPager.registerOnPageChangeCallback(it) }
    }
    /**
     * Does nothing if the fragment has no activity. The browser's dark theme follows
     * isHighContrast.
     */
    fun openWebUrl(webUrl: String) {
        activity?.let {
            BrowserLauncherBuilder(it)
                .setUrl(webUrl)
                .setDarkTheme(themeManager.isHighContrast)
                .build()
                .openUrl()
        }
    }
    /**
     * buttonText defaults to "", which is what the close button sends.
     */
    private fun logButtonClick(buttonText:String = "", buttonType:String) {
        NewServiceAnalytics.logBottomSheetButton(buttonText, buttonType)
    }
}
