/*
 * Shows two charge tabs, direct and PIN, in a ViewPager2 with swiping turned off, so pages change
 * only through the tab labels or code. bindViews wires the toolbar, tab clicks and pager. It then
 * copies the launch intent's extras into the activity-scoped MessageViewModel and opens the PIN
 * tab when the charge type matches DorraToType.PIN's code. selectTab is the one path for
 * switching: it moves the pager and restyles both labels. The page callback calls selectTab again,
 * so the styling stays in step with the pager.
 */
package ir.welvotra.android.dorrato.presentation.main

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import analytics.charge.ChargeAnalytics
import ir.welvotra.android.core.ui.LoadingInterface
import app.support.CustomerSupportBaseFragment
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.view.binding.TabbedChargeBinding
import app.message.MessageViewModel
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.message.domain.model.SourceType
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dorrato.domain.model.DorraToType
import ir.welvotra.android.dorrato.presentation.DorraToActivity

@CustomerSupportMarker("f64")
class DorraToMainFragment : CustomerSupportBaseFragment(R.layout.fragment_sim_charge_main, false, false), LoadingInterface {

    /**
     * Set in bindViews and cleared in onDestroyView; every use goes through safe calls, so nothing
     * happens while it is null.
     */
    private var binding: TabbedChargeBinding? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        // After a tab click this runs selectTab a second time; setCurrentItem to the page already
        // shown changes nothing, so the repeat only restyles the labels again.
        override fun onPageSelected(position: Int) {
            selectTab(position)
        }
    }

    /**
     * Scoped to the hosting activity, so the values copied from the intent outlive this fragment's
     * view and are shared with other fragments that use the activity's view model.
     */
    private val viewModel by activityViewModels<MessageViewModel>()

    var pagerAdapter: DorraToPagerAdapter? = null

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onDirectChargeTabClicked(view: View) {
        selectTab(DorraToPagerAdapter.Companion.TABS.DIRECT_CHARGE_TAB.position)
        // Analytics uses 1 for direct and 2 for PIN, while the pager positions are 0 and 1.
        ChargeAnalytics.logTabSelected(1)
    }

    private fun onPinChargeTabClicked(view: View) {
        selectTab(DorraToPagerAdapter.Companion.TABS.PIN_CHARGE_TAB.position)
        ChargeAnalytics.logTabSelected(2)
    }

    private fun selectTab(position: Int) {
        binding?.vPager?.setCurrentItem(position)
        // Any position other than the direct tab's styles the PIN tab as selected.
        if (position == DorraToPagerAdapter.Companion.TABS.DIRECT_CHARGE_TAB.position) {

            // The selected label gets the themed tab background and pairRed text. The other label
            // gets pairT6 text and no background. Each attribute is resolved through the view
            // model against the current context.
            binding?.tvTabDirectCharge?.setBackgroundResource(
                viewModel.resolveThemeResourceId(
                    requireContext(),
                    R.attr.main_page_tab_selected_bg
                )
            )
            binding?.tvTabDirectCharge?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    viewModel.resolveThemeResourceId(requireContext(), R.attr.pairRed)
                )
            )
            binding?.tvTabPinCharge?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    viewModel.resolveThemeResourceId(requireContext(), R.attr.pairT6)
                )
            )
            binding?.tvTabPinCharge?.background = null

        } else {
            binding?.tvTabPinCharge?.setBackgroundResource(
                viewModel.resolveThemeResourceId(requireContext(), R.attr.main_page_tab_selected_bg)
            )
            binding?.tvTabPinCharge?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    viewModel.resolveThemeResourceId(requireContext(), R.attr.pairRed)
                )
            )
            binding?.tvTabDirectCharge?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    viewModel.resolveThemeResourceId(requireContext(), R.attr.pairT6)
                )
            )
            binding?.tvTabDirectCharge?.background = null
        }
    }

    override fun bindViews(view: View) {
        binding = TabbedChargeBinding.bind(view)
        val pageTitle =
            activity?.intent?.getStringExtra("key_page_title") ?: getString(R.string.ap_sim_charge_business_title)
        setupApToolbar(view, R.id.toolbar, pageTitle, (activity as? DorraToActivity), {
            navigateBack()
        })
        binding?.tvTabDirectCharge?.setSafeClickListener(::onDirectChargeTabClicked)
        binding?.tvTabPinCharge?.setSafeClickListener(::onPinChargeTabClicked)
        // Setup ViewPager2
        pagerAdapter = DorraToPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding?.vPager?.isUserInputEnabled = false
        binding?.vPager?.adapter = pagerAdapter
        // Registered here and unregistered in onDestroyView, so the callback is held only while
        // the view exists.
        binding?.vPager?.registerOnPageChangeCallback(pageChangeCallback)

        // Read the values passed in the launching intent's extras
        activity?.intent?.extras?.let {

            // A missing value, or one that is not a SourceType, becomes SourceType.USER.
            viewModel.sourceType = (it.getSerializable("source_type") as? SourceType) ?: SourceType.USER
            // Absent keys get these defaults: 1, null, 0, -1 and 1.
            viewModel.colorResId = it.getInt("keyExtraDepth", 1)
            viewModel.message = it.getString("keyExtraMobileNumber", null)
            viewModel.titleResId = it.getInt("keyExtraOperatorCode", 0)
            viewModel.timestamp = it.getLong("keyExtraAmount", -1L)
            viewModel.iconResId = it.getInt("keyExtraChargeType", 1)
            // Only this key is removed. When the view is bound again from the same intent,
            // colorResId falls back to 1 while the other values are read again.
            activity?.intent?.removeExtra("keyExtraDepth")
        }
        // Only a value equal to DorraToType.PIN.code opens the PIN tab; anything else opens the
        // direct tab.
        when (viewModel.iconResId) {
            DorraToType.PIN.code -> selectTab(DorraToPagerAdapter.Companion.TABS.PIN_CHARGE_TAB.position)
            else -> selectTab(DorraToPagerAdapter.Companion.TABS.DIRECT_CHARGE_TAB.position)
        }
    }


    override fun showLoading() {
        binding?.loadingView.show()
    }

    override fun hideLoading() {
        binding?.loadingView.gone()
    }

    override fun onDestroyView() {
        // Done before binding is cleared, because the pager can only be reached through the
        // binding.
        binding?.vPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
        super.onDestroyView()
    }
}
