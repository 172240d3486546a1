/*
 * Shows onboarding as a full-screen, non-cancelable wizard whose pages sit in a ViewPager2 that
 * the user cannot swipe, so pages change only through the two buttons. A button click logs an
 * analytics event and calls WizardViewModel.onNextClicked with a flag. The view model then emits
 * the target page on columnFlow, which moves the pager and relabels the buttons. Four collectors
 * started in onCreateView handle the loading, page, next-button and error streams while the view
 * is at least STARTED. The binding exists only between onCreateView and onDestroyView, so every
 * use checks it for null first.
 */
package app.dashboard.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import reflection.ClassResolver
import app.resources5.DrawableRes2
import app.resources5.StringResources
import app.resources5.StyleResources
import ir.welvotra.android.dashboard.core.DashboardAnalytics.trackDesignSwitched
import ir.welvotra.android.dashboard.core.DashboardAnalytics.trackPageShown
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.binding2.FragmentOnBoardingWizardBinding
import app.base.LanguageManager
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone

// Full-screen wizard that pages through the onboarding steps
@AndroidEntryPoint
internal class OnboardingFragment : HiltFragment() {
    @Inject
    lateinit var navigation: ClassResolver

    @Inject
    lateinit var languageManager: LanguageManager

    private val viewModel: WizardViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive after the view is
     * destroyed skip their work instead of touching detached views.
     */
    private var binding: FragmentOnBoardingWizardBinding? = null

    override fun getTheme(): Int {
        return StyleResources.FullScreenDialogWithStatusBar
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentOnBoardingWizardBinding.inflate(inflater, container, false)
        // Back presses and taps outside do not dismiss the wizard.
        isCancelable = false
        setupPager()
        launchFlowCollectors()
        // Reports page 0 every time the view is created, even when viewModel.step has restored a
        // later page.
        trackPageShown(0)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupPager() {
        // Runs before the binding check, but updateNavigationButtons does its own null check. It
        // labels the buttons from the view model's saved step, so a recreated view matches that
        // step.
        updateNavigationButtons(viewModel.step)
        (binding ?: return).apply {
            // The canForceTheme result is passed to the adapter and also decides the first page's
            // negative label in updateNavigationButtons.
            val pagerAdapter = WizardPagerAdapter(this@OnboardingFragment, viewModel.canForceTheme())
            // The number of indicator dots always equals the adapter's page count.
            indicator.circleCount = pagerAdapter.itemCount
            viewPager.adapter = pagerAdapter
            // Swiping is disabled, so currentItem changes only through the columnFlow collector.
            viewPager.isUserInputEnabled = false
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Passes scroll offsets to the indicator so its dots animate during the
                // programmatic page changes.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            })
            positiveButton.setClickAction { button ->
                onNextClicked(button)
            }
            negativeButton.setClickAction { button ->
                onPrevClicked(button)
            }
            positiveButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_END
            negativeButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            // Makes the dots run in the same direction as the app's language.
            indicator.rtl = languageManager.isRtl
        }
    }

    /**
     * Logs the current design, theme and columns. changedSetting is the page index at click time,
     * before the view model moves the pager.
     */
    private fun FragmentOnBoardingWizardBinding.onNextClicked(button: View) {
        trackDesignSwitched(
            selectedDesign = viewModel.version.value,
            selectedTheme = viewModel.theme.value,
            columnCount = viewModel.columnCount,
            analyticButtonText = positiveButton.text?.toString(),
            changedSetting = viewPager.currentItem
        )
        viewModel.onNextClicked(false)
    }

    private fun FragmentOnBoardingWizardBinding.onPrevClicked(button: View) {
        trackDesignSwitched(
            selectedDesign = viewModel.version.value,
            selectedTheme = viewModel.theme.value,
            columnCount = viewModel.columnCount,
            analyticButtonText = negativeButton.text?.toString(),
            changedSetting = viewPager.currentItem
        )
        // Uses the same view model entry point as the positive button, with the flag set to true.
        viewModel.onNextClicked(true)
    }

    private fun launchFlowCollectors() {
        lifecycleScope.launch {
            // Collection starts each time the lifecycle reaches STARTED and is cancelled when it
            // falls below, so hidden views are not updated.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingFlow.collectLatest {
                    // When consume() returns null, this emission is skipped.
                    val visible = it.consume() ?: return@collectLatest
                    binding?.loadingView?.setVisibleOrGone(visible)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.columnFlow.collectLatest {
                    val position = it.consume() ?: return@collectLatest
                    // The pager moves first and then the buttons are relabeled for the new index.
                    // Indexes other than 0, 1 and 2 leave the buttons unchanged.
                    binding?.viewPager?.currentItem = position
                    updateNavigationButtons(position)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nextButtonFlow.collectLatest {
                    val (textRes, hasIcon) = it
                    binding?.run {
                        positiveButton.setText(textRes)
                        // Passing resource id 0 to a MaterialButton clears its icon, which is how
                        // hasIcon = false removes the arrow.
                        positiveButton.setIconResource(
                            if (hasIcon) {
                                // In right-to-left layouts "forward" points left, so the left
                                // arrow is used.
                                if (languageManager.isRtl) {
                                    DrawableRes2.ic_dashboard_arrow_left
                                } else {
                                    DrawableRes2.ic_dashboard_arrow_right
                                }
                            } else {
                                0
                            }
                        )
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorFlow.collectLatest {
                    // Any non-null consumed value opens the activity class resolved by navigation
                    // and then finishes the host activity.
                    if (it?.consume() != null) {
                        startActivity(Intent(context, navigation.resolveClass(-1001)))
                        activity?.finishAfterTransition()
                    }
                }
            }
        }
    }

    /**
     * Maps a page index to button text and icons. For example, on page 2 in a left-to-right
     * layout, the positive button reads "start" with no icon, and the negative button reads "prev"
     * with a left arrow.
     */
    private fun updateNavigationButtons(position: Int) {
        val binding = binding ?: return
        when (position) {
            // The first page has no previous page. Its negative button reads as the forced-accept
            // text when canForceTheme is true and as cancel otherwise, always without an icon.
            0 -> binding.run {
                positiveButton.setText(StringResources.ap_general_next)
                positiveButton.setIconResource(
                    if (languageManager.isRtl) DrawableRes2.ic_dashboard_arrow_left else DrawableRes2.ic_dashboard_arrow_right
                )
                negativeButton.setText(
                    if (viewModel.canForceTheme()) {
                        StringResources.ap_new_design_boarding_design_forced_accept_button_text
                    } else {
                        StringResources.ap_general_cancel
                    }
                )
                negativeButton.icon = null
            }

            1 -> binding.run {
                positiveButton.setText(StringResources.ap_general_next)
                positiveButton.setIconResource(
                    if (languageManager.isRtl) DrawableRes2.ic_dashboard_arrow_left else DrawableRes2.ic_dashboard_arrow_right
                )
                negativeButton.setText(StringResources.ap_general_prev)
                // The back arrow always points opposite to the forward arrow.
                negativeButton.setIconResource(
                    if (languageManager.isRtl) {
                        DrawableRes2.ic_dashboard_arrow_right
                    } else {
                        DrawableRes2.ic_dashboard_arrow_left
                    }
                )
            }

            2 -> binding.run {
                // On the last page the positive button finishes the wizard, so it drops the
                // forward arrow.
                positiveButton.setText(StringResources.ap_general_start)
                positiveButton.icon = null
                negativeButton.setText(StringResources.ap_general_prev)
                negativeButton.setIconResource(
                    if (languageManager.isRtl) {
                        DrawableRes2.ic_dashboard_arrow_right
                    } else {
                        DrawableRes2.ic_dashboard_arrow_left
                    }
                )
            }
        }
    }
}
