/*
 * Shows the category list held in a view model shared with the activity, and opens a category when
 * a row is tapped. While the view is at least STARTED, category lists are fed into an adapter that
 * lives as long as the fragment. A failed load opens a dialog in the child fragment manager. An
 * attach listener wires each child dialog back to this fragment, so its buttons reach
 * onActionSelected. A subscription listener is added in onCreate and removed in onDestroy, and it
 * reloads the categories whenever it reports true.
 */
package ir.welvotra.android.dashboard.presentation.categories

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.dorlerio.aspardproject.app.R.id as ResourceIds
import com.dorlerio.aspardproject.app.R.layout as ResourceLayouts
import app.resources3.StringResourceIds as ResourceStrings
import app.base.LanguageManager
import app.subscription2.SubscriptionRepository as SubscriptionService
import support.BaseSupportActivity as ToolbarActivity
import toolbarutils.ToolbarHelper
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import categorylist.CategoriesAdapter
import app.domain.ObservableValue
import app.dialog2.MessageDialog as ActionDialogFragment
import app.ui.extensions.navigateToDestinationSafely
import uistate.CategoriesUiState

@CustomerSupportMarker("f53")
class CategoriesFragment :
    BaseCategoriesFragment(ResourceLayouts.fragment_categories, true),
    ActionDialogFragment.ActionListener {

    /**
     * Scoped to the activity, so the loaded categories and UI state outlive this fragment's view
     * and instance.
     */
    private val viewModel by activityViewModels<CategoriesSharedViewModel>()

    private val listener = object : ObservableValue.ValueObserver<Boolean> {
        override fun onChanged(value: Boolean?) {
            // Both null and false map to false, so only an explicit true causes a reload.
            this@CategoriesFragment.handleChange(value == true)
        }
    }

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var subscriptionService: SubscriptionService

    private lateinit var recyclerView: RecyclerView

    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        onChildAttached(fragment)
    }

    /**
     * Created in onCreate rather than with the view, so the items already submitted survive when
     * the view is recreated.
     */
    private var adapter: CategoriesAdapter ? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added before super.onCreate restores child fragments, so a dialog restored after
        // recreation still gets its action listener.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The click callback receives the tapped row's sync id.
        adapter = CategoriesAdapter(languageManager.currentLanguage) { syncId ->
            navigateToCategory(syncId)
        }

        subscriptionService.addListener(listener)
    }

    override fun onViewCreated(view: View) {
        recyclerView = view.findViewById(ResourceIds.recycler)
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // onViewCreated may never have run, for example if view creation failed, so the lateinit
        // field is checked first.
        if (::recyclerView.isInitialized) {
            // Clearing the adapter keeps the RecyclerView from holding the adapter, which outlives
            // the view.
            recyclerView.adapter = null
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptionService.removeListener(listener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun observeState() {
        // Observe the category list
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops work on an older list when a newer one arrives.
                viewModel.categories.collectLatest {
                    adapter?.submitItems(it)
                }
            }
        }

        // Show a retry dialog when loading the categories fails
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // consume() hands out the state for handling, and nothing is shown when it
                    // returns null.
                    it.consume()?.let { state ->
                        when (state) {
                            is CategoriesUiState.Error -> {
                                val dialogFragment = ActionDialogFragment.build(
                                    2,
                                    getString(ResourceStrings.ap_general_error),
                                    state.message ?: getString(ResourceStrings.ap_general_error_empty_state),
                                    getString(ResourceStrings.ap_general_retry),
                                    getString(ResourceStrings.ap_general_cancel)
                                ).apply { isCancelable = true }
                                // The tag is what onActionSelected checks to tell this dialog
                                // apart from other child dialogs.
                                dialogFragment.show(
                                    childFragmentManager,
                                    GET_CATEGORIES_ERROR_TAG
                                )
                            }
                            else -> {
                                // Other states
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onContentReady() {
    }

    override fun onBackPressed(): Boolean {
        (activity as? DashboardActivity)?.handleBack()
        // Back is always reported as handled, even when the activity is not a DashboardActivity
        // and nothing happens.
        return true
    }

    override fun setupToolbar(view: View) {
        ToolbarHelper.setupToolbar(
            fragment = this,
            view = view,
            toolbarId = ResourceIds.categories_toolbar,
            titleResId = ResourceStrings.ap_dashboard_categories_title,
            activity = activity as? ToolbarActivity,
            onBackPressed = { goBack() }
        )
    }

    private fun navigateToCategory(syncId: String) {
        navigateToDestinationSafely(
            ResourceIds.action_categoriesFragment_to_categoryFragment,
            Bundle().apply { putString("extra_category_sync_id", syncId) }
        )
    }

    private fun goBack() {
        // Routing through the dispatcher lets any registered back callbacks run, just as a system
        // back press would.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onChildAttached(fragment: Fragment) {
        if (fragment is ActionDialogFragment) {
            fragment.setActionListener(this)
        }
    }

    override fun onActionSelected(dialog: ActionDialogFragment, buttonType: Int): Boolean {
        // On the categories error dialog, the first action retries the load and the second leaves
        // the screen. Dialogs with other tags are ignored.
        if (buttonType == ResourceIds.dialogAction1Btn) {
            when (dialog.tag) {
                GET_CATEGORIES_ERROR_TAG -> viewModel.loadCategories()
            }
        } else if (buttonType == ResourceIds.dialogAction2Btn) {
            if (dialog.tag == GET_CATEGORIES_ERROR_TAG) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        // True is returned for every button and tag, including ones no branch handled.
        return true
    }

    private fun handleChange(isActive: Boolean) {
        if (isActive) {
            // A false value does nothing, so categories that are already shown stay in place.
            viewModel.loadCategories()
        }
    }

    companion object {
        /**
         * Shared by the dialog's show call and the tag checks in onActionSelected, so both must
         * use this constant.
         */
        const val GET_CATEGORIES_ERROR_TAG = "error_dialog_get_categories"
    }
}
