/*
 * Shows the debug menu as a Compose screen that renders the view model's state and forwards user
 * events to it. A collector tied to the view lifecycle turns the view model's one-shot effects
 * into navigation, starting the hybrid activity, or finishing the host activity. Back presses also
 * go through the view model, so leaving the screen runs through that same effect stream.
 */
package ir.welvotra.android.core.beltavik.presentation.main

import android.content.Intent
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
import dagger.hilt.android.AndroidEntryPoint
import debug.HiltDebugMainBaseFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import reflection.ClassResolver
import ui.theme.ThemeController
import app.ui.extensions.navigateToDestinationSafely

@AndroidEntryPoint
class DebugMainFragment : HiltDebugMainBaseFragment(null, true, false) {

    private val viewModel: DebugMainViewModel by viewModels()

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var appNavigation: ClassResolver

    override fun bindViews(view: View) {}

    /**
     * Returns false so the base class does not finish on its own; the view model answers
     * BackPressed with a Finish effect, which the collector below turns into finishing the
     * activity.
     */
    override fun shouldFinishOnBack(): Boolean {
        viewModel.onEvent(DebugMainEvent.BackPressed)
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed with the view lifecycle rather than on detach; content is
        // set later in onViewCreated, whose cast relies on this being a ComposeView.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns there; effects sent while it is stopped are not received here.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is DebugMainEffect.Navigate -> navigateToDestinationSafely(
                            destinationId = effect.destinationId
                        )
                        DebugMainEffect.OpenHybrid -> startHybridActivity()
                        DebugMainEffect.Finish -> requireActivity().finish()
                    }
                }
            }
        }

        (view as ComposeView).setContent {
            val state by viewModel.state.collectAsState()
            DebugQaMainScreen(
                uiState = state,
                onEvent = viewModel::onEvent,
                themeMode = themeManager.getThemeId()
            )
        }
    }

    private fun startHybridActivity() {
        // Builds an intent for whichever activity class the resolver returns and points it at the
        // bundled hybrid page; the new-task flag lets it start in its own task.
        Intent(requireActivity(), appNavigation.resolveClass(-1018)).apply {
            putExtra("url", "file:///android_asset/hybrid.html")
            putExtra("native_back_press", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also(::startActivity)
    }
}
