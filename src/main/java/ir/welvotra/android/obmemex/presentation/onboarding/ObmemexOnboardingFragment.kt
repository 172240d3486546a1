/*
 * Runs an onboarding screen. It first sets up the toolbar. It does nothing more if the view model
 * reports onboarding as already shown. Otherwise it either drives a paged intro or shows an error
 * dialog, depending on viewModel.canSkipOnboarding(). The view model keeps the current page and
 * the shown flag, which the page callback and the button click share. A child-fragment attach
 * listener, added in onAttach and removed in onDetach, routes button presses from MessageDialog
 * back to onActionSelected.
 */
package ir.welvotra.android.obmemex.presentation.onboarding

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.base.LanguageManager
import app.dialog2.MessageDialog
import app.emv.AnalyticsEvents
import app.resources.BiometricCipherStore
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.ActivationBinding
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setClickAction
import dagger.hilt.android.AndroidEntryPoint
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import javax.inject.Inject
import obmemex.onboarding.OnboardingPagerAdapter
import obmemex.onboarding.OnboardingViewModel

@AndroidEntryPoint
class ObmemexOnboardingFragment :  HiltOnboardingFragment(
    LayoutIds.fragment_obmemex_onboarding, true, false),
    MessageDialog.ActionListener {

    /**
     * Set in bindViews and cleared in onDestroyView, so every use goes through a safe call and
     * does nothing once the view is gone.
     */
    private var binding: ActivationBinding? = null

    @Inject
    lateinit var languageManager: LanguageManager

    private val viewModel by viewModels<OnboardingViewModel>()

    @Inject
    lateinit var config: BiometricCipherStore

    /**
     * Fires for each fragment attached to childFragmentManager, so any MessageDialog shown there
     * gets this fragment as its action listener, whoever created it.
     */
    private val attachListener = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is MessageDialog -> {
                fragment.setActionListener(this)
            }
        }
    }

    override fun bindViews(view: View) {
        binding = ActivationBinding.bind_(view)
        setupApToolbar(
            view,
            ViewIds.toolbar,
            StringResources.ap_obmemex_onboarding_page_title,
            activity as? ObmemexActivity,
            { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
        // Returning here leaves the pager without an adapter and the button without a click
        // action; only the toolbar is set up.
        if(viewModel.isOnboardingShown()) {
            return
        }
        AnalyticsEvents.logOnboardingScreenShown()
        if (viewModel.canSkipOnboarding()) {
            binding?.viewPager?.let {
                // The page count depends on isObmemexValid, so the indicator takes its circle
                // count from this same adapter.
                val onboardingAdapter = OnboardingPagerAdapter(this, viewModel.isObmemexValid(requireContext()))
                // With an adapter of 3 pages the indicator draws 3 circles.
                binding?.indicator?.circleCount = onboardingAdapter.itemCount
                it.adapter = onboardingAdapter
            }
            binding?.viewPager?.isUserInputEnabled = true
            binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    binding?.indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The click handler reads the page from the view model, not from the pager.
                    viewModel.page = position
                    updateNextButton(viewModel.page)
                }
            })
            binding?.indicator?.rtl = languageManager.isRtl

            // With 3 pages, a click on page 2 navigates on, marks onboarding shown and logs. A
            // click on page 0 or 1 moves the pager ahead one page, which calls onPageSelected and
            // updates the button text.
            binding?.btnActivation?.setClickAction {
                val currentPage = viewModel.page
                // If there is no adapter, the fallback of 1 makes page 0 count as the last page.
                val itemCount = binding?.viewPager?.adapter?.itemCount ?: 1
                if (currentPage == itemCount - 1) {
                    navigateToDestinationSafely(ViewIds.action_obmemexOnBoardingFragment_to_obmemexRegisterInfoFragment)
                    viewModel.markOnboardingShown()
                    AnalyticsEvents.logOnboarding(1)
                } else {
                    binding?.viewPager?.setCurrentItem(viewModel.page + 1)
                }
            }
            AnalyticsEvents.logOnboardingAccessCheck(0)
        }
        else { //Device not support Version
            // The tag must match one listed in onActionSelected, so that confirming the dialog
            // triggers a back press.
            showErrorDialog(
                getString(StringResources.ap_obmemex_onboarding_not_support_android_version_message),
                tag = "tagAndroidVersionNotSupported"
            )
            AnalyticsEvents.logOnboardingAccessCheck(3)
            AnalyticsEvents.logOnboarding(2)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must be paired with the removal in onDetach, or the listener would stay registered on
        // the child manager.
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    /**
     * Logs the exit and finishes the whole activity, then returns true.
     */
    override fun shouldFinishOnBack(): Boolean {
        AnalyticsEvents.logOnboarding(0)
        activity?.finish()
        return true
    }

    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        // Other action ids and tags are ignored, but true is still returned.
        if (actionId == ViewIds.dialogAction1Btn)
        {
            when(dialog.tag)
            {
                "tagAndroidVersionNotSupported",
                "tagDeviceNotSupportHCE",
                "tagDeviceNotSupportNFC" -> {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }

        return true
    }

    private fun updateNextButton(currentPage : Int){
        // Uses the same fallback of 1 as the click handler, so both agree on which page is last.
        val last = (binding?.viewPager?.adapter?.itemCount ?: 1) - 1
        if(currentPage == last){
            binding?.btnActivation?.text = getString(StringResources.ap_general_start)
        }
        else{
            binding?.btnActivation?.text = getString(StringResources.ap_general_next)
        }
    }

    /**
     * dialogType defaults to 2 and is passed through to MessageDialog.newInstance as given. The
     * tag is what onActionSelected later matches.
     */
    private fun showErrorDialog(error: String, title: String = getString(StringResources.ap_general_error), dialogType: Int = 2, tag: String? = null) {
        val dialog = MessageDialog.newInstance(
            dialogType,
            title,
            error,
            getString(StringResources.ap_general_confirm)
        )
        dialog.show(childFragmentManager, tag)
    }
}
