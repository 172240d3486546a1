/*
 * A full-screen dialog shows the transaction filters as Compose content, opens child bottom sheets
 * for type, status, payment way and date, and turns their results into FilterDialogEvents sent to
 * TransactionFilterViewModel. The starting filter comes in through the arguments bundle built by
 * newInstance and is passed to the view model once the view exists. A FragmentOnAttachListener,
 * registered in onAttach and removed in onDetach, makes this dialog the callback target of every
 * checkbox or date sheet that attaches as a child. One-off effects from the view model are handled
 * by FilterEventCollector, which can reopen a sheet, report the finished filter to listener, or
 * dismiss the dialog.
 */
package app.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.base.LanguageManager
import app.resources14.BottomSheetDialog2
import app.resources5.StringResources
import app.resources5.StyleResources
import app.ui.hilt.CheckBoxFilterBottomSheet
import ui.theme.ApTheme
import ui.theme.ThemeController
import ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter.DateFilterBottomSheet
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TransactionFilterModel

@AndroidEntryPoint
class TransactionFilterDialog : HiltBaseFragment(), BottomSheetDialog2.PermissionCallbacks, DateFilterBottomSheet.DateSelectionListener {

    /**
     * Gets the filter model carried by a NotifyFilterChanged effect.
     */
    interface TransactionFilterCallback {
        fun onFilterApplied(filterModel: TransactionFilterModel)
    }

    companion object {
        /**
         * The model is stored under "argFilterModel", which onViewCreated reads back; if the two
         * keys differ, Initialize is never sent.
         */
        fun newInstance(filterModel: TransactionFilterModel): TransactionFilterDialog {
            val fragment = TransactionFilterDialog()
            val args = Bundle().apply {
                putParcelable("argFilterModel", filterModel)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Not kept in the arguments, so it must be set again on any new instance; while it is null, a
     * NotifyFilterChanged result is dropped because of the safe call.
     */
    var listener: TransactionFilterCallback? = null

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * Scoped to this fragment, so child sheets reach it only through this dialog's callback
     * methods.
     */
    private val filterSheetViewModel: TransactionFilterViewModel by viewModels()

    // Hooks this dialog up as the listener of child bottom sheets as soon as they attach
    private val childFragmentAttachedListener = FragmentOnAttachListener { _, fragment ->
        onChildFragmentAttached(fragment)
    }

    override fun getTheme(): Int {
        return StyleResources.FullScreenDialogWithStatusBar
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered before any child can attach, so sheets attached without going through the
        // show methods here still get their callbacks. Removing it in onDetach keeps a single
        // registration per attach.
        childFragmentManager.addFragmentOnAttachListener(childFragmentAttachedListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the window is null, both settings are skipped and the defaults stay.
        dialog.window?.attributes?.windowAnimations = StyleResources.DialogAnimationSlideRightLeft
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the content is resized
        // rather than covered.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the ComposeView leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { DialogContent() }
        }
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(childFragmentAttachedListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the parcelable are missing, no Initialize event is sent and the view
        // model keeps its own state.
        arguments?.let { args ->
            BundleCompat.getParcelable(args, "argFilterModel", TransactionFilterModel::class.java)?.let {
                filterSheetViewModel.onEvent(FilterDialogEvent.Initialize(it))
            }
        }

        // Each effect is handled in FilterEventCollector.emit. The collection runs in the
        // fragment's lifecycleScope, so it continues until the fragment itself is destroyed.
        lifecycleScope.launch {
            filterSheetViewModel.events.collect(FilterEventCollector(this@TransactionFilterDialog))
        }
    }

    @Composable
    private fun DialogContent() {
        // The theme and language are read when the content composes.
        ApTheme(
            darkTheme = themeManager.getThemeId(),
            language = languageManager.currentLanguage
        ) {
            FilterSheetContent()
        }
    }

    @Composable
    private fun FilterSheetContent() {
        // Each click handler is a reference to one of the show methods below.
        TransactionFilterDialogContent(
            title = app.base.getString(StringResources.ap_transaction_list_filters_title),
            viewModel = filterSheetViewModel,
            onTypeFilterClick = ::showTransTypeSheet,
            onStatusFilterClick = ::showTransStatusSheet,
            onPaymentWayFilterClick = ::showPaymentWaySheet,
            onDateFilterClick = ::showDateFilterSheet
        )
    }

    private fun showTransTypeSheet() {
        val title = app.base.getString(StringResources.ap_transaction_list_filter_trans_type)
        // All three checkbox sheets use the same fragment tag, "CheckBoxFilterBottomSheetTag",
        // which onBottomSheetAction checks. Only the first argument tells the sheets apart.
        val fragment = CheckBoxFilterBottomSheet.newInstance(
            "tagTranType", title, filterSheetViewModel.getTypeCheckboxes(requireContext())
        )
        fragment.show(childFragmentManager, "CheckBoxFilterBottomSheetTag")
    }

    private fun showTransStatusSheet() {
        val title = app.base.getString(StringResources.ap_transaction_list_filter_trans_status)
        val fragment = CheckBoxFilterBottomSheet.newInstance(
            "tagTranStatus", title, filterSheetViewModel.getStatusCheckboxes(requireContext())
        )
        fragment.show(childFragmentManager, "CheckBoxFilterBottomSheetTag")
    }

    private fun showPaymentWaySheet() {
        val title = app.base.getString(StringResources.ap_transaction_list_filter_payment_way)
        val fragment = CheckBoxFilterBottomSheet.newInstance(
            "tagTranPaymentWay", title,
            filterSheetViewModel.getPaymentWayCheckboxes(requireContext())
        )
        fragment.show(childFragmentManager, "CheckBoxFilterBottomSheetTag")
    }

    private fun showDateFilterSheet() {
        // The sheet opens with the range the view model holds now. Its fragment tag is null, so
        // its results never pass the tag check in onBottomSheetAction and come back through the
        // date listener methods instead.
        val fragment = DateFilterBottomSheet.newInstance(
            filterSheetViewModel.startDate, filterSheetViewModel.endDate
        )
        fragment.show(childFragmentManager, null)
    }

    override fun onBottomSheetAction(
        bottomSheet: BottomSheetDialog2, actionId: Int?, data: Bundle
    ): Boolean {
        // Only action 1001 from a tagged checkbox sheet is acted on; every other call is ignored
        // but still returns true.
        if (bottomSheet.tag == "CheckBoxFilterBottomSheetTag" && actionId == 1001) {
            // A missing tag becomes "" and is skipped below. A missing id list becomes an empty
            // list and is still forwarded.
            val callbackTag = data.getString("checkBoxFilterCallBackTag").orEmpty()
            val checkedIds = data.getIntegerArrayList("checkBoxFilterCheckedIdListResult")
                ?: arrayListOf()

            if (callbackTag.isNotBlank()) {
                filterSheetViewModel.onEvent(
                    FilterDialogEvent.CheckBoxFilterResult(callbackTag, checkedIds)
                )
            }
        }
        return true
    }

    /**
     * The start date is stored first and then sent with the stored end date. For example, choosing
     * start X while the end is Y sends DateFilterResult(X, Y); a null value clears only the start.
     */
    override fun onFromDateChanged(dateInLong: Long?) {
        filterSheetViewModel.startDate = dateInLong
        filterSheetViewModel.onEvent(
            FilterDialogEvent.DateFilterResult(dateInLong, filterSheetViewModel.endDate)
        )
    }

    /**
     * Mirrors onFromDateChanged: the new end date is paired with the stored start date.
     */
    override fun onToDateChanged(dateInLong: Long?) {
        filterSheetViewModel.endDate = dateInLong
        filterSheetViewModel.onEvent(
            FilterDialogEvent.DateFilterResult(filterSheetViewModel.startDate, dateInLong)
        )
    }

    private fun onChildFragmentAttached(fragment: Fragment) {
        // Children of any other type are left without callbacks.
        when (fragment) {
            is CheckBoxFilterBottomSheet -> fragment.setPermissionCallbacks(this)
            is DateFilterBottomSheet -> fragment.listener = this
        }
    }

    private fun dismissSafely() {
        // Unlike dismiss(), this does not throw if the fragment's state has already been saved.
        dismissAllowingStateLoss()
    }

    /**
     * Holds the fragment so it can reach its private members. emit runs on lifecycleScope's main
     * dispatcher, so showing sheets from here is allowed.
     */
    private class FilterEventCollector(private val fragment: TransactionFilterDialog) :
        FlowCollector<FilterDialogEffect> {
        override suspend fun emit(value: FilterDialogEffect) {
            when (value) {
                is FilterDialogEffect.ShowCheckBoxFilter -> {
                    // These branches build the same sheets as the show methods. A tag not listed
                    // here shows nothing.
                    when (value.tag) {
                        "tagTranPaymentWay" -> {
                            // apply makes filterSheetViewModel and childFragmentManager resolve
                            // against the fragment.
                            fragment.apply {
                                val title = app.base.getString(StringResources.ap_transaction_list_filter_payment_way)
                                val dialog = CheckBoxFilterBottomSheet.newInstance(
                                    "tagTranPaymentWay", title,
                                    filterSheetViewModel.getPaymentWayCheckboxes(fragment.requireContext())
                                )
                                dialog.show(childFragmentManager, "CheckBoxFilterBottomSheetTag")
                            }
                        }

                        "tagTranType" -> {
                            fragment.apply {
                                val title = app.base.getString(StringResources.ap_transaction_list_filter_trans_type)
                                val dialog = CheckBoxFilterBottomSheet.newInstance(
                                    "tagTranType", title,
                                    filterSheetViewModel.getTypeCheckboxes(fragment.requireContext())
                                )
                                dialog.show(childFragmentManager, "CheckBoxFilterBottomSheetTag")
                            }
                        }

                        "tagTranStatus" -> {
                            fragment.apply {
                                val title = app.base.getString(StringResources.ap_transaction_list_filter_trans_status)
                                val dialog = CheckBoxFilterBottomSheet.newInstance(
                                    "tagTranStatus", title,
                                    filterSheetViewModel.getStatusCheckboxes(fragment.requireContext())
                                )
                                dialog.show(childFragmentManager, "CheckBoxFilterBottomSheetTag")
                            }

                        }
                    }
                }

                is FilterDialogEffect.ShowDateFilter -> {
                    // The range comes from the effect, not from the view model's startDate and
                    // endDate.
                    val bottomSheet = DateFilterBottomSheet.newInstance(
                        fromDate = value.fromDate,
                        toDate = value.toDate
                    )
                    bottomSheet.show(fragment.childFragmentManager, null)
                }

                is FilterDialogEffect.NotifyFilterChanged -> {
                    // Only the filter model carried by the effect is passed on.
                    fragment.listener?.onFilterApplied(value.filterModel)
                }

                // Dismiss is matched as an object, without an is check.
                FilterDialogEffect.Dismiss -> {
                    fragment.dismissSafely()
                }
            }
        }
    }
}
