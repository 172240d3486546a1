/*
 * Shows a list of categories in a recycler view and fills it from a view model shared across the
 * activity. Tapping an item opens the category screen and passes that item's id. The adapter is
 * built in onCreate and attached in initViews. It is detached in onDestroyView, so one adapter and
 * its items outlive any number of view recreations.
 */
package ir.welvotra.android.apdashboard.presentation.allCategories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ir.welvotra.android.apdashboard.presentation.dashboard_activity.ApDashboardActivity
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.widgets.NewDesignToolbar
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.base.LanguageManager
import navigation.NavigationUtils
import com.dorlerio.aspardproject.app.R
import ui.BaseFragment
import ui.CategoriesAdapter

@CustomerSupportMarker("f53")
class CategoriesFragment :
    BaseFragment(R.layout.fragment_categories, true) {

    private lateinit var toolbar: NewDesignToolbar
    private lateinit var recyclerView: RecyclerView

    private var adapter: CategoriesAdapter? = null

    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * Scoped to the activity, so this fragment and other fragments of the same activity see one
     * category state.
     */
    private val sharedViewModel: CategoriesSharedViewModel by activityViewModels()

    override fun initViews(view: View) {
        toolbar = view.findViewById(R.id.categories_toolbar)
        recyclerView = view.findViewById(R.id.recycler)

        // Reuses the adapter built in onCreate, so a recreated view shows the items it already
        // holds.
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // The check covers a view destroyed before initViews ran. Detaching stops the recycler
        // view from holding the adapter, which lives longer than the view.
        if (::recyclerView.isInitialized) {
            recyclerView.adapter = null
        }
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app language is read only once, when the adapter is created. The click callback gets
        // the item's id string.
        adapter = CategoriesAdapter(languageManager.getAppLanguage()) {
            NavigationUtils.navigate(
                this,
                R.id.action_categoriesFragment_to_categoryFragment,
                Bundle().apply {
                    putString("arg_sync_id", it)
                }
            )
        }
    }

    override fun setListeners() {
        toolbar.setOnBackOrCloseClick { onBack() }
    }

    override fun observers() {
        lifecycleScope.d {
            sharedViewModel.categoryItems.collectLatest {
                // Items are only replaced while the adapter is not locked
                if (adapter?.isLocked() == false) {
                    adapter?.setItems(it)
                }
            }
        }
    }

    /**
     * Back does nothing when the host activity is not ApDashboardActivity.
     */
    override fun onBack() {
        (activity as? ApDashboardActivity)?.popAllCategories()
    }
}
