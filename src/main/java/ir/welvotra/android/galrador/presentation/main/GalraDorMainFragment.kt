/*
 * Hosts a ViewPager2 of child pages below a toolbar, with a loading overlay the host can show or
 * hide. bindViews binds the layout and sets the toolbar title from the launch intent, falling back
 * to a string resource. It then builds the pager adapter on the child fragment manager and the
 * view lifecycle. Finally it copies the launch extras into the activity-scoped view model. The
 * page-change callback registered there is removed in onDestroyView before the binding is cleared.
 */
package ir.welvotra.android.galrador.presentation.main

import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.binding.LoadingPagerBinding
import app.galrador.GalraDorViewModel
import app.mobileoperator.catalog.MobileOperators
import ir.welvotra.android.core.ui.LoadingInterface
import app.resources9.LayoutResources
import app.resources9.StringResources
import app.resources9.ViewIds
import app.ui.extensions.gone
import app.ui.extensions.show
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.galrador.presentation.GalraDorActivity
import ir.welvotra.android.galrador.presentation.model.Section
import android.view.View
import javax.inject.Inject
import reflection.ClassResolver

/**
 * Pages are switched only in code, never by swiping, and the loading view is shown between
 * showLoading and hideLoading.
 */
@CustomerSupportMarker("f65")
internal class GalraDorMainFragment : GalraDorMainBaseFragment(LayoutResources.fragment_internet_charge_main, false, false), LoadingInterface {

    @Inject
    lateinit var appNavigation: ClassResolver

    /**
     * Scoped to the host activity, so other fragments of that activity read the same sourceType,
     * packageId, sectionId and sectionCode written in bindViews.
     */
    val viewModel: GalraDorViewModel by activityViewModels()

    private var binding: LoadingPagerBinding? = null
    private var pagerAdapter: GalraDorPagerAdapter? = null

    override fun bindViews(view: View) {
        binding = LoadingPagerBinding.bind(view)
        val title = activity?.intent?.getStringExtra("key_page_title") ?: getString(StringResources.internet_package)
        setupApToolbar(view, ViewIds.toolbar, title, (activity as? GalraDorActivity), { navigateBack() })
        // The adapter uses childFragmentManager and the view lifecycle, so page fragments are
        // owned by this fragment and follow its view, not the activity.
        pagerAdapter = GalraDorPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, appNavigation)

        binding?.pager?.let {
            it.isUserInputEnabled = false
            it.adapter = pagerAdapter
            it.registerOnPageChangeCallback(onPageChangeCallback)
        }

        // Runs only when the intent has extras. A missing or non-SourceType "source_type" becomes
        // USER, a missing operator code becomes the irancell code, and a missing depth becomes 1.
        activity?.intent?.extras?.let {
            viewModel.sourceType = it.getSerializable("source_type") as? SourceType
                ?: SourceType.USER
            viewModel.title = it.getString("keyExtraMobileNumber")
            viewModel.packageId = it.getInt("keyExtraOperatorCode", MobileOperators.irancell.code)
            viewModel.sectionId = it.getInt("keyExtraDepth", 1)
        }
        // Kept outside the extras block so sectionCode is set on every bind: with no extras or no
        // "section" key it becomes INTERNET_PACKAGE's code, 1.
        viewModel.sectionCode = activity?.intent?.extras?.getInt("section", Section.INTERNET_PACKAGE.code) ?: Section.INTERNET_PACKAGE.code
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Forwards each selected position to setCurrentPage; the scroll callbacks are left empty.
     */
    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            setCurrentPage(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    /**
     * Public so other code can switch pages; after onDestroyView the binding is null and the call
     * does nothing.
     */
    fun setCurrentPage(position: Int) {
        binding?.pager?.currentItem = position
    }

    override fun showLoading() {
        binding?.loadingView.show()
    }

    override fun hideLoading() {
        binding?.loadingView.gone()
    }

    /**
     * The callback is unregistered first because once binding is null the pager can no longer be
     * reached.
     */
    override fun onDestroyView() {
        binding?.pager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding = null
        super.onDestroyView()
    }
}
