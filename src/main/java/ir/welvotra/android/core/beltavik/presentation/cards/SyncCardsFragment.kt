package ir.welvotra.android.core.beltavik.presentation.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.beltavik.hilt.HiltSyncCardsFragment
import kotlinx.coroutines.launch
import ui.theme.ThemeController

/**
 * The QA console's Payment Cards page: edits the card sync period ("sync_card_period", minutes)
 * that the card manager reads. The back arrow and a saved period return to the section list, close
 * finishes the console.
 */
class SyncCardsFragment : HiltSyncCardsFragment(null, true, false) {

    /** Set by SyncCardsFragmentModule before the view is created. */
    lateinit var themeManager: ThemeController

    private val viewModel: SyncCardsViewModel by viewModels()

    override fun bindViews(view: View) {}

    override fun shouldFinishOnBack(): Boolean {
        viewModel.onEvent(SyncCardsEvent.Refresh)
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { action ->
                    when (action) {
                        is CardActionHandler.ClearCardAction,
                        is CardActionHandler.ToggleCardAction -> findNavController().popBackStack()
                        is CardActionHandler.DefaultCardAction -> requireActivity().finish()
                    }
                }
            }
        }

        (view as ComposeView).setContent {
            val uiState by viewModel.uiState.collectAsState()
            SyncCardsScreen(
                uiState = uiState,
                onEvent = viewModel::onEvent,
                themeMode = themeManager.getThemeId()
            )
        }
    }
}
