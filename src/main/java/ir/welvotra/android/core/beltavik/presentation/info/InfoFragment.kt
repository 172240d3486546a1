/*
 * Hosts the info screen as Compose content inside a fragment and wires it to InfoViewModel. Screen
 * input and back presses go to the view model as InfoEvent values. Its state feeds InfoScreen, and
 * its events stream returns InfoEffect values that the fragment turns into clipboard writes, a
 * settings launch, a back-stack pop or finishing the activity.
 */
package ir.welvotra.android.core.beltavik.presentation.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.beltavik.HiltFragmentBase
import app.beltavik.InfoUiState
import app.diagnostics.ClipItem
import kotlinx.coroutines.launch
import app.resources17.StringIds
import ui.theme.ThemeController

internal class InfoFragment : HiltFragmentBase(null, true, false) {

    private val viewModel: InfoViewModel by viewModels()

    /**
     * Must be assigned before the composition first reads themeId, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeManager: ThemeController

    override fun bindViews(view: View) { /* Compose */ }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view lifecycle, so it is torn down when the view
        // is destroyed.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
        )
    }

    /**
     * Returns false and leaves the outcome to the view model, whose effect then pops the back
     * stack or closes the activity.
     */
    override fun shouldFinishOnBack(): Boolean {
        viewModel.onEvent(InfoEvent.BackPressed)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so
            // effects are not handled while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { effect ->
                    when (effect) {
                        InfoEffect.OpenAppSettings -> openAppSettings()
                        is InfoEffect.CopyToClipboard -> copyToClipboard(effect.item)
                        InfoEffect.NavigateBack -> findNavController().popBackStack()
                        InfoEffect.CloseScreen -> requireActivity().finish()
                    }
                }
            }
        }

        (view as ComposeView).setContent {
            // InfoScreen recomposes whenever the view model's state emits a new value.
            val state = viewModel.state.collectAsState()
            InfoScreen(
                uiState = unwrapState(state),
                onEvent = viewModel::onEvent,
                themeId = themeManager.themeId,
            )
        }
    }

    /**
     * A value that is not an InfoUiState throws ClassCastException here.
     */
    private fun unwrapState(state: State<Any>): InfoUiState = state.value as InfoUiState

    private fun copyToClipboard(item: ClipItem) {
        // If the service is missing, the copy is skipped but the toast is still shown.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(item.label, item.value))
        Toast.makeText(requireContext(), getString(StringIds.message_saved_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    private fun openAppSettings() {
        // Any exception while building or starting the intent is caught, so the tap does nothing
        // instead of crashing.
        runCatching {
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package URI aims the app-details settings page at this app.
                data = Uri.parse("package:${requireContext().packageName}")
            }
            startActivity(intent)
        }
    }
}
