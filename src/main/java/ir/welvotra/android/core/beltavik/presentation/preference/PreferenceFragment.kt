package ir.welvotra.android.core.beltavik.presentation.preference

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
import kotlinx.coroutines.launch
import preferences2.BaseInjectedFragment
import ui.theme.ThemeController

/**
 * The QA console's Preferences page: lists the app's stored preferences (key and value), filters
 * them, shows one value in full and removes one. Back returns to the section list, close finishes
 * the console.
 */
class PreferenceFragment : BaseInjectedFragment(null, true, false) {

    /** Set by PreferenceFragmentInjector before the view is created. */
    lateinit var themeManager: ThemeController

    private val viewModel: PreferenceViewModel by viewModels()

    override fun bindViews(view: View) {}

    override fun shouldFinishOnBack(): Boolean {
        viewModel.onEvent(PreferenceEvent.ReturnClicked)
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
                        is PreferenceActionHandler.ClearPreferenceAction -> findNavController().popBackStack()
                        is PreferenceActionHandler.ResetPreferenceAction -> requireActivity().finish()
                    }
                }
            }
        }

        (view as ComposeView).setContent {
            val uiState by viewModel.uiState.collectAsState()
            PreferencesScreen(
                uiState = uiState,
                onEvent = viewModel::onEvent,
                themeId = themeManager.getThemeId()
            )
        }
    }
}
