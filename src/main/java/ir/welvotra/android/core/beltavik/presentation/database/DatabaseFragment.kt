/*
 * Hosts the database browsing screen as a Compose view inside a fragment. The view model's state
 * flow drives DatabaseScreen, and user input goes back through onEvent. One-off commands arrive on
 * the view model's events flow and become a navigation action, a back-stack pop or finishing the
 * activity. The back key and a saved-state flag on this back-stack entry are also forwarded as
 * events, so the view model chooses every outcome.
 */
package ir.welvotra.android.core.beltavik.presentation.database

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.injection.database.InjectableDatabaseFragment
import kotlinx.coroutines.launch
import app.ui.extensions.navigateToDestinationSafely
import app.resources17.ViewIds
import ui.theme.ThemeController

class DatabaseFragment: InjectableDatabaseFragment(null, true, false) {

    /**
     * Must be assigned before the content first composes, or getThemeId() throws an uninitialized
     * property error.
     */
    lateinit var themeManager: ThemeController

    private val viewModel: DatabaseViewModel by viewModels()

    /**
     * The back press is only forwarded. Any resulting pop or close arrives later through the
     * events flow.
     */
    override fun shouldFinishOnBack(): Boolean {
        viewModel.onEvent(DatabaseEvent.BackPressed)
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle, so it is disposed with the view even
            // while the fragment stays on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while STARTED and restarts on each return, so navigation is never
            // attempted while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    handleNavigation(event)
                }
            }
        }

        (view as ComposeView).setContent {
            val uiState by viewModel.state.collectAsState()
            DatabaseScreen(
                uiState = uiState,
                onEvent = viewModel::onEvent,
                themeId = themeManager.getThemeId()
            )
        }
    }

    override fun bindViews(view: View) {
        // Content is set in onViewCreated with Compose
    }

    override fun onLayoutComplete() {
        // Once the flag is true, it is removed before reloading. Otherwise the LiveData would
        // deliver true again on the next observation and trigger a second reload.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<Boolean>("qa_database_table_changed")
                .observe(viewLifecycleOwner) { changed ->
                    if (!changed) return@observe
                    savedStateHandle.remove<Boolean>("qa_database_table_changed")
                    viewModel.onEvent(DatabaseEvent.Reload)
                }
        }
    }

    private fun handleNavigation(navigation: DatabaseNavigation) {
        when (navigation) {
            is DatabaseNavigation.NavigateToTable -> {
                // The destination reads the table under the "table_name" key.
                val args = bundleOf("table_name" to navigation.tableName)
                navigateToDestinationSafely(
                    destinationId = ViewIds.action_qa_database_fragment_to_qa_database_detail_fragment,
                    args = args
                )
            }

            DatabaseNavigation.NavigateBack -> {
                findNavController().popBackStack()
            }

            DatabaseNavigation.CloseScreen -> {
                requireActivity().finish()
            }
        }
    }
}
