/*
 * Shows the log screen as Compose content and wires it to LogViewModel both ways. Lifecycle
 * changes, back presses and LogScreen input go into viewModel.onEvent, and LogScreen renders
 * uiState. One-shot LogEffect values from events are handled in handleEffect. A clear request
 * opens a confirmation dialog whose Confirm button sends ConfirmClear back, so the clearing itself
 * runs in the view model.
 */
package ir.welvotra.android.core.beltavik.presentation.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.log.HiltLogFragment
import app.dialog2.MessageDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.theme.ThemeController

class LogFragment : HiltLogFragment(null, true, false) {

    private val viewModel: LogViewModel by viewModels()

    @Inject lateinit var themeManager: ThemeController

    /**
     * Back presses go to the view model as BackPressed, and false is returned, so leaving the
     * screen is left to a NavigateBack or CloseScreen effect.
     */
    override fun shouldFinishOnBack(): Boolean {
        viewModel.onEvent(LogEvent.BackPressed)
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, so it follows
        // the view rather than the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onEvent(LogEvent.Started)
    }

    override fun onStop() {
        // Stopped is sent before super.onStop() runs the base class's stop handling.
        viewModel.onEvent(LogEvent.Stopped)
        super.onStop()
    }

    override fun bindViews(view: View) {
        // The content is set up in onViewCreated.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreate because viewLifecycleOwner exists only once the view
        // is created; each recreated view starts its own collector.
        observeEffects()
        (view as ComposeView).setContent { renderContent() }
    }

    @Composable
    private fun renderContent() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        LogScreen(
            uiState = uiState,
            onEvent = viewModel::onEvent,
            themeResId = themeManager.getThemeId(),
        )
    }

    private fun observeEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start,
            // so effects are handled only while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { effect -> handleEffect(effect) }
            }
        }
    }

    private fun handleEffect(effect: LogEffect) {
        when (effect) {
            LogEffect.NavigateBack -> findNavController().popBackStack()
            LogEffect.CloseScreen -> requireActivity().finish()
            LogEffect.ClearLogs -> showClearLogsConfirmation()
            is LogEffect.ShowMessage -> Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showClearLogsConfirmation() {
        // Skips showing a second dialog when ClearLogs arrives while one with this tag is already
        // attached.
        if (childFragmentManager.findFragmentByTag(CLEAR_LOGS_CONFIRMATION_TAG) != null) return
        MessageDialog.newInstance(
            9,
            "Warning",
            "Are You sure to remove all logs?",
            "Confirm",
            "Cancel",
        ).apply {
            // Only the first action sends ConfirmClear; cancelling sends nothing from here.
            setAction1Callback { viewModel.onEvent(LogEvent.ConfirmClear) }
        }.show(childFragmentManager, CLEAR_LOGS_CONFIRMATION_TAG)
    }

    companion object {
        private const val CLEAR_LOGS_CONFIRMATION_TAG = "qa-clear-logs-confirmation"
    }
}
