/*
 * Shows a changelog as a dismissible sheet whose title, done button, optional more-info link and
 * swipeable slides come from a Changelog passed in the arguments. newInstance stores the Changelog
 * under "changelogData", and onViewCreated then binds it, wires the buttons and starts collecting
 * slides. bindChangelog asks the view model to load slides by id, and the collector later passes
 * the loaded list to bindSlides, which builds the pager. The binding, the link and the page
 * callback are shared across these methods and live only between onCreateView and onDestroyView.
 */
package app.changelog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.base.LanguageManager
import app.browser.BrowserLauncher
import app.resources14.DrawableIds
import app.ui.extensions.gone
import app.ui.extensions.setClickAction
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import ir.welvotra.android.changelog.domain.model.Changelog
import ir.welvotra.android.changelog.domain.model.ChangelogSlideData
import changelog.analytics.ChangelogAnalytics
import changelog.view.BottomSheetChangelogBinding
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.theme.ThemeController

class ChangelogFragment : InjectedFragment() {

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var languageManager: LanguageManager

    private val viewModel: ChangelogViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so every method that touches views returns
     * early when it is null.
     */
    private var binding: BottomSheetChangelogBinding? = null

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Filled by bindChangelog when the Changelog has a web link; the more-info click reads it and
     * does nothing with an empty value.
     */
    private var link: String = ""

    fun trackClick(buttonText: String = "", buttonType: String) {
        ChangelogAnalytics.logBottomSheetButton(buttonText, buttonType)
    }

    /**
     * Returns without binding anything when there is no view, no parcelable under "changelogData",
     * or an empty slideIds list, so the slides are never requested in those cases.
     */
    fun bindChangelog() {
        val binding = binding ?: return
        val changelog = BundleCompat.getParcelable(
            arguments ?: requireArguments(),
            "changelogData",
            Changelog::class.java
        ) ?: return
        if (changelog.slideIds.isEmpty()) return

        viewModel.loadSlides(changelog.slideIds)
        binding.changelogTitle.text = changelog.title
        binding.changelogDoneButton.text = changelog.changelogDoneAction?.title.orEmpty()

        changelog.moreReadWebLink?.also {
            link = it
            bindLink(it)
        }

        ChangelogAnalytics.logChangelogShown()
    }

    /**
     * The button is only revealed for a non-empty link, and its icon is swapped to the right arrow
     * only when the current language is "en".
     */
    fun bindLink(link: String) {
        if (link.isNotEmpty()) {
            if (languageManager.currentLanguage.equals("en")) {
                binding?.changelogMoreInfoButton?.setIconResource(DrawableIds.ic_dashboard_arrow_right)
            }
            binding?.changelogMoreInfoButton?.show()
        }
    }

    /**
     * Uses the view lifecycle and child fragment manager so the slide pages follow this fragment's
     * view.
     */
    private fun bindSlides(slideItems: List<ChangelogSlideData>) {
        if (slideItems.isEmpty()) return
        val binding = binding ?: return
        binding.changelogViewpager.adapter = ChangelogSlidesAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
            changelogSlideDataList = slideItems,
        )

        // A single slide hides the indicator; two or more attach the tabs to the pager with an
        // empty tab setup.
        if (slideItems.size <= 1) {
            binding.changelogPageIndicator.gone()
        } else {
            TabLayoutMediator(
                binding.changelogPageIndicator,
                binding.changelogViewpager
            ) { _, _ -> }.attach()
        }

        pageChangeCallback = PageChangeListener(slideItems).also { callback ->
            binding.changelogViewpager.registerOnPageChangeCallback(callback)
        }
    }

    /**
     * Logs a slide id only after the first onPageSelected call, so the starting page is not
     * counted; with three slides, a later swipe to position 1 logs slides[1].id.
     */
    private class PageChangeListener(
        private val slides: List<ChangelogSlideData>,
    ) : ViewPager2.OnPageChangeCallback() {
        private var initialPage = true
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (!initialPage) {
                ChangelogAnalytics.logChangelogSlide(slides[position].id)
            }
            initialPage = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetChangelogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The callback is unregistered before the binding is cleared, because the pager cannot be
     * reached once binding is null.
     */
    override fun onDestroyView() {
        pageChangeCallback?.let { callback ->
            binding?.changelogViewpager?.unregisterOnPageChangeCallback(callback)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindChangelog runs before the collector starts, so loadSlides is requested before state
        // is observed.
        bindChangelog()
        bindClickListeners()
        launchSlideCollector()
    }

    private fun bindClickListeners() {
        val binding = binding ?: return

        binding.changelogCloseButton.setClickAction {
            trackClick(buttonType = "Close")
            dismissAllowingStateLoss()
        }

        binding.changelogDoneButton.setClickAction {
            trackClick(buttonText = binding.changelogDoneButton.text.toString(), buttonType = "Action1")
            dismissAllowingStateLoss()
        }

        binding.changelogMoreInfoButton.setSafeClickListener {
            if (link.isNotEmpty()) {
                openLink(link)
            }
            trackClick(buttonText = binding.changelogMoreInfoButton.text.toString(), buttonType = "Link")
        }
    }

    private fun launchSlideCollector() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest abandons handling of an older event when a newer one arrives, and
                // a null or empty consume() result leaves the pager unchanged.
                viewModel.state.collectLatest { event ->
                    val slideItems = event.consume()
                    if (!slideItems.isNullOrEmpty()) {
                        bindSlides(slideItems)
                    }
                }
            }
        }
    }

    /**
     * Shows the dialog only while the manager has not yet saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) super.show(manager, tag)
    }

    /**
     * Does nothing for a null url or when no activity is attached, and the browser's dark theme
     * follows the high-contrast setting.
     */
    fun openLink(url: String?) {
        url?.apply {
            activity?.also { activity ->
                BrowserLauncher.BrowserLauncherBuilder(activity)
                    .setUrl(url)
                    .setDarkTheme(themeManager.isHighContrast())
                    .build()
                    .openUrl()
            }
        }
    }

    companion object {
        fun newInstance(changelog: Changelog): ChangelogFragment =
            ChangelogFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in bindChangelog, or the fragment shows
                    // nothing.
                    putParcelable("changelogData", changelog)
                }
            }
    }
}
