package ir.welvotra.android.galrador.presentation.internetpackage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LanguageManager
import app.base.TypefaceManager
import app.charge.launcher.SecondaryProviderHolder
import app.feature.delta.InternetPackageFilterListener
import app.galrador.GalraDorViewModel
import app.resources9.StringResources
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import com.dorlerio.aspardproject.app.R
import com.google.android.material.chip.Chip
import di.module.AppDatabaseHelper
import di.module.SettingsStore
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.galrador.domain.model.InternetPackageFilterModel
import ir.welvotra.android.galrador.domain.model.Package3gProduct
import ir.welvotra.android.galrador.domain.model.PackageFilterEnum
import ir.welvotra.android.galrador.presentation.GalraDorActivity
import javax.inject.Inject
import reflection.ClassResolver
import ui.theme.ThemeController

/**
 * The internet-package list page: the packages the number tab's inquiry returned, for the SIM type
 * picked there, sorted and narrowed to a package type through the filter sheets; a picked package
 * goes on to the payment page.
 */
class InternetPackageListFragment : InternetPackageBaseFragment(
    R.layout.fragment_internet_package_list,
    false,
    false
), InternetPackageFilterListener {

    @Inject lateinit var appNavigation: ClassResolver
    @Inject lateinit var tracker: AppDatabaseHelper
    @Inject lateinit var languageManager: LanguageManager
    @Inject lateinit var preference: SettingsStore
    @Inject lateinit var dialogHelper: ThemeController
    @Inject lateinit var typeFaceManager: TypefaceManager

    val viewModel: InternetPackageListViewModel by viewModels()

    private val galraDorViewModel: GalraDorViewModel by activityViewModels()

    private var adapter: InternetPackageAdapter2? = null
    private var sortChip: Chip? = null
    private var typeChip: Chip? = null
    private var emptyView: TextView? = null

    /** Filter sheets restored by the fragment manager get their callback again as they attach. */
    private val filterAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is FilterBottomSheetFragment) fragment.callback = this
    }

    override fun bindViews(view: View) {
        viewModel.readArguments(arguments)
        setupApToolbar(view, R.id.toolbar, viewModel.pageTitle ?: getString(R.string.internet_package),
            (activity as? GalraDorActivity), { findNavController().navigateUp() })

        val products = viewModel.product?.products
        // A package is listed only for the SIM type picked on the number tab, when one was picked.
        val items = products?.products?.filter { pack -> viewModel.simType?.let { pack.supportsSim(it.id) } ?: true }
        adapter = InternetPackageAdapter2(requireContext(), items, products?.durations, languageManager,
            object : InternetPackageAdapter2.OnPackageClickListener {
                override fun onPackageClick(item: Package3gProduct, position: Int) = openPayment(item)
            })
        view.findViewById<RecyclerView>(R.id.rv_all_products).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = this@InternetPackageListFragment.adapter
        }
        emptyView = view.findViewById(R.id.tv_empty_view_title)
        sortChip = view.findViewById<Chip>(R.id.ch_sort).apply { setSafeClickListener { showSortSheet() } }
        typeChip = view.findViewById<Chip>(R.id.ch_package_type).apply { setSafeClickListener { showTypeSheet() } }
        applyFilters()
    }

    private fun showSortSheet() {
        val sorts = PackageFilterEnum.values().filter { it != PackageFilterEnum.NONE }
            .map { InternetPackageFilterModel(it.id, getString(it.resourceId), getString(it.resourceId)) }
        FilterBottomSheetFragment.newInstance("tagSortFilter",
            getString(StringResources.ap_internet_charge_sort_bottom_sheet_title), ArrayList(sorts),
            viewModel.filterModel?.id ?: -1).show(childFragmentManager, "tagSortFilter")
    }

    private fun showTypeSheet() {
        val all = getString(StringResources.ap_internet_charge_all_packages_title)
        val types = listOf(InternetPackageFilterModel(0, all, all)) +
            (viewModel.product?.products?.types ?: emptyList()).map {
                InternetPackageFilterModel(it.typeId, it.getDescription(languageManager) ?: "", it.descriptionEn ?: "")
            }
        FilterBottomSheetFragment.newInstance("tagTypeFilter",
            getString(StringResources.ap_internet_charge_type_bottom_sheet_title), ArrayList(types),
            viewModel.currentFilterModel?.id ?: 0).show(childFragmentManager, "tagTypeFilter")
    }

    override fun onFilterApplied(tag: String, result: InternetPackageFilterModel) {
        when (tag) {
            "tagSortFilter" -> viewModel.filterModel = result
            "tagTypeFilter" -> viewModel.currentFilterModel = result
        }
        applyFilters()
    }

    private fun applyFilters() {
        adapter?.applyFilters(viewModel.filterModel?.id ?: PackageFilterEnum.NONE.id, 0, viewModel.currentFilterModel?.id ?: 0)
        sortChip?.text = viewModel.filterModel?.name ?: getString(PackageFilterEnum.NONE.resourceId)
        typeChip?.text = viewModel.currentFilterModel?.name ?: getString(StringResources.ap_internet_charge_all_packages_title)
        emptyView.setVisibleOrGone((adapter?.itemCount ?: 0) == 0)
    }

    /** The payment page (navigation -1000) with the package as a 3G package request. */
    private fun openPayment(item: Package3gProduct) {
        val sourceType = galraDorViewModel.sourceType ?: SourceType.USER
        val intent = SecondaryProviderHolder.provider.createIntent(requireContext(), appNavigation, preference,
            languageManager, viewModel.product, item, viewModel.mobileNumber, viewModel.operator,
            viewModel.operator?.code, 0, sourceType.sourceId, null, null, null)
        startActivity(intent)
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(filterAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(filterAttachListener)
    }
}
