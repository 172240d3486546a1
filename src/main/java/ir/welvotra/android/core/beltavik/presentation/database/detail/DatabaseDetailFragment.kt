/*
 * Shows one database table's detail screen with Compose inside a fragment. The screen is drawn
 * from TableRowsViewModel's uiState, and its UI events are forwarded back to that view model. Back
 * presses also go to the view model instead of being handled here. The fragment then reacts to the
 * view model's action events while its view is started. Depending on the action, it finishes the
 * activity, pops the navigation back stack, or leaves a result flag for the previous destination.
 */
package ir.welvotra.android.core.beltavik.presentation.database.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import database.detail.BaseDatabaseDetailFragment
import app.ui.extensions.setPreviousResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.theme.ThemeController

class DatabaseDetailFragment : BaseDatabaseDetailFragment(null, true, false) {

    private val viewModel by viewModels<TableRowsViewModel>()

    /**
     * This must be injected before the composition first runs, because renderContent reads it
     * immediately.
     */
    @Inject lateinit var themeManager: ThemeController

    override fun bindViews(view: View) = Unit

    /**
     * Returning false stops the base class from finishing on back. The view model's resulting
     * action decides where to go instead.
     */
    override fun shouldFinishOnBack(): Boolean {
        viewModel.onEvent(DetailEvent.NavigateBackClicked)
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // onViewCreated casts the view back to ComposeView, so this method must keep returning
        // one.
        return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            // The composition is disposed when the view lifecycle is destroyed. It is not disposed
            // merely on detach, which suits a fragment view that can be detached and reattached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view falls below STARTED and restarts when it
            // returns. While stopped, actions are not handled here.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events
                    .collect { event ->
                        when (event) {
                            is DetailActionHandler.ClearDetailAction -> {
                                requireActivity().finish()
                            }

                            is DetailActionHandler.DefaultDetailAction -> {
                                findNavController().popBackStack()
                            }

                            is DetailActionHandler.ToggleDetailAction -> {
                                // The true flag is stored under this key for the previous back
                                // stack entry, and this screen stays open.
                                setPreviousResult(
                                    true,
                                    "qa_database_table_changed"
                                )
                            }

                        }
                    }
            }
        }

        (view as androidx.compose.ui.platform.ComposeView).apply {
            setContent {
                renderContent()
            }
        }

    }

    @Composable
    private fun renderContent() {
        // collectAsState recomposes the screen each time the view model's state changes.
        val uiState by viewModel.uiState.collectAsState()
        DatabaseDetailScreen(
            uiState = uiState,
            onEvent = viewModel::onEvent,
            themeManager.getThemeId()
        )
    }

}
