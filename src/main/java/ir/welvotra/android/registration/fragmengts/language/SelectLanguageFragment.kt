/*
 * Shows the language screen in Compose, feeding the view model's state to SelectLanguageScreen and
 * sending user actions back through onEvent. One-off LanguageEvents come the other way on
 * eventFlow and become navigation, activity recreate or finish, or a displayer call. Each view
 * creation first consumes a pending languageChanging flag, then attaches the view model as a
 * lifecycle observer.
 */
package ir.welvotra.android.registration.fragmengts.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.display.ContextDisplayer
import app.ui.extensions.navigateToDestinationSafely
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.registration5.InjectableFragment
import app.registration5.SelectLanguageState
import com.dorlerio.aspardproject.app.R
import ui.theme.ApTheme as AppTheme

class SelectLanguageFragment : InjectableFragment(null, true, false) {

    @Inject
    lateinit var wellaDexService: ContextDisplayer

    internal val viewModel: LanguageViewModel by viewModels()

    override fun bindViews(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is cleared before navigating so the jump to the mobile screen is made once, not
        // again on the next view creation.
        if (viewModel.languageChanging){
            viewModel.languageChanging = false
            navigateToDestinationSafely(R.id.action_selectLanguageFragment_to_mobileFragment)
        }

        // This uses the fragment lifecycle, not the view's; LifecycleRegistry ignores adding the
        // same observer again, so repeated view creation does not register it twice.
        lifecycle.addObserver(viewModel)
        startCollectingEvents()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Releases the composition when the fragment's view is destroyed, not when the
            // fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderHost()
            }
        }
    }

    @Composable
    private fun renderHost() {
        AppTheme {
            renderScreen()
        }
    }

    @Composable
    private fun renderScreen() {
        val viewModel = viewModel
        // The cast in unwrapState throws ClassCastException if the state holds anything other than
        // a SelectLanguageState.
        val state = viewModel.state.collectAsState().unwrapState()

        SelectLanguageScreen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }

    private fun State<*>.unwrapState(): SelectLanguageState {
        @Suppress("UNCHECKED_CAST")
        return value as SelectLanguageState
    }

    private fun startCollectingEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops at onStop and restarts at onStart, so events are not acted on while
            // the screen is in the background; the view scope ends it with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        LanguageEvent.NavigateToMobile -> {
                            navigateToDestinationSafely(R.id.action_selectLanguageFragment_to_mobileFragment)
                        }

                        LanguageEvent.RecreateActivity -> {
                            activity?.recreate()
                        }

                        LanguageEvent.FinishActivity -> {
                            activity?.finish()
                        }

                        LanguageEvent.ToolbarLongClicked -> {
                            wellaDexService.show(requireContext(), false)
                        }
                    }
                }
            }
        }
    }

    // Back presses are passed to the view model, which decides what happens next.
    override fun shouldFinishOnBack(): Boolean {
        viewModel.onEvent(SelectLanguageEvent.Dismiss)
        return true
    }
}
