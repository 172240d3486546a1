/*
 * Hosts the all-services navigation graph inside a dialog and chooses its start screen from the
 * fragment arguments. newInstance writes the arguments and onCreate reads them into fields.
 * onViewCreated runs after onCreate, inflates the graph, picks the start screen and passes the
 * matching arguments to it.
 */
package app.allservices

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.resources14.BaseDialogFragment
import app.resources5.LayoutRes
import app.resources5.NavigationRes
import app.resources5.ViewIds

class AllServicesFragment2 : BaseDialogFragment(LayoutRes.fragment_main_all_services, false, false) {
  private var categorySyncId: String? = null
  private var searchIsOpen: Boolean? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    categorySyncId = arguments?.getString(EXTRA_CATEGORY_SYNC_ID)
    // getBoolean returns false, not null, when arguments exist without this key, so searchIsOpen
    // is null only when no arguments were set at all.
    searchIsOpen = arguments?.getBoolean(ARG_SEARCH_IS_OPEN)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val fragment = childFragmentManager.findFragmentById(ViewIds.all_services_nav_host) as NavHostFragment
    val inflater = fragment.navController.navInflater
    val graph = inflater.inflate(NavigationRes.all_services_nav_graph)
    val args = Bundle()
    // A category id wins over the search flag. newInstance("c1", true) starts at categoryFragment
    // with only the id, and the flag is dropped. newInstance(null, null) starts at
    // allServicesFragment with an empty bundle.
    val startDestination = when {
      categorySyncId != null -> {
        args.putString(EXTRA_CATEGORY_SYNC_ID, categorySyncId)
        ViewIds.categoryFragment
      }

      searchIsOpen != null -> {
        args.putBoolean(ARG_SEARCH_IS_OPEN, searchIsOpen ?: false)
        ViewIds.allServicesFragment
      }

      else -> ViewIds.allServicesFragment
    }
    graph.setStartDestination(startDestination)
    fragment.navController.setGraph(graph, args)
  }

  override fun bindViews(view: View) {
  }

  companion object {
    const val EXTRA_CATEGORY_SYNC_ID = "extra_category_sync_id"
    const val ARG_SEARCH_IS_OPEN = "arg_search_is_open"

    /**
     * Arguments stay null when both inputs are null. The second block reuses any bundle made by
     * the first, so both keys can be stored together.
     */
    fun newInstance(categorySyncId: String?, searchIsOpen: Boolean?): AllServicesFragment2 {
      return AllServicesFragment2().apply {
        categorySyncId?.let {
          arguments = Bundle().apply {
            putString(EXTRA_CATEGORY_SYNC_ID, categorySyncId)
          }
        }
        searchIsOpen?.let {
          arguments = (arguments ?: Bundle()).apply {
            putBoolean(ARG_SEARCH_IS_OPEN, searchIsOpen)
          }
        }
      }
    }
  }
}
