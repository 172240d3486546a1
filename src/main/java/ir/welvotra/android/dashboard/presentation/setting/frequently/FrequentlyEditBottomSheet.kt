/*
 * Shows a Compose bottom sheet for editing a frequently used input, built from the arguments that
 * the Factory stores. The view model's state drives the sheet content. Its event flow is also
 * watched: an ItemUpdated event hands the edited input to the permission callbacks, dismisses the
 * sheet and clears the event. A user close is recorded in analytics as a rejection, and whenever
 * the view is destroyed the optional callback given to setOnDismiss runs.
 */
package ir.welvotra.android.dashboard.presentation.setting.frequently

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dashboard.frequently.FrequentlyEditState
import app.dashboard.frequently.FrequentlyEvent
import app.dashboard.frequently.FrequentlyHiltFragment
import app.dashboard.frequently.FrequentlyViewModel
import app.dashboard.frequently.FrequentlyEditContent
import ir.welvotra.android.dashboard.core.AnalyticDashboardActionResult
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import javax.inject.Inject
import app.base.LanguageManager
import ui.theme.ApTheme
import ui.theme.ThemeController

internal class FrequentlyEditBottomSheet : FrequentlyHiltFragment() {

    private val viewModel: FrequentlyViewModel by viewModels()
    /**
     * This is held only as a field, not in the arguments bundle, and is invoked from
     * onDestroyView.
     */
    private var onDismiss: (() -> Unit)? = null

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var languageManager: LanguageManager

    companion object Factory {
        fun newInstance(
            frequentlyInput: FrequentlyInput,
            frequentlyType: FrequentlyInputType
        ): FrequentlyEditBottomSheet {
            val fragment = FrequentlyEditBottomSheet()
            val bundle = Bundle()
            // The input goes in as a Parcelable and the type as a Serializable under fixed keys,
            // and fragment arguments survive recreation where plain fields do not.
            bundle.putParcelable("frequently_input", frequentlyInput)
            bundle.putSerializable("frequently_type", frequentlyType)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setOnDismiss(onClick: (() -> Unit)) {
        onDismiss = onClick
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than the
            // fragment itself, matching the lifetime of this view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { ComposeContent() }
        }
    }

    @Composable
    private fun ComposeContent() {
        val uiState: State<FrequentlyEditState> = viewModel.state.collectAsStateWithLifecycle()
        val eventState: State<FrequentlyEvent?> = viewModel.event.collectAsStateWithLifecycle()

        val event = eventState.value
        // Hands the edited input back to the caller and closes the sheet once the item is updated
        LaunchedEffect(key1 = event) {
            // The effect is keyed on the event, so it restarts for each new event value; null
            // means nothing is pending and the effect does nothing.
            val eventValue = eventState.value
            if (eventValue != null) {
                when (eventValue) {
                    is FrequentlyEvent.ItemUpdated -> {
                        // This passes null as the second argument and the view model's current
                        // input under the key "input"; the safe call skips delivery when no
                        // callbacks are returned.
                        getPermissionCallbacks()?.onBottomSheetAction(
                            this@FrequentlyEditBottomSheet, null,
                            data = bundleOf("input" to viewModel.frequentlyInput)
                        )
                        dismissAllowingStateLoss()
                        viewModel.clearEvent()
                    }
                }
            }
        }

        ApTheme(
            darkTheme = themeManager.themeId,
            language = languageManager.currentLanguage
        ) {
            SheetContent(uiState = uiState)
        }
    }

    @Composable
    private fun SheetContent(uiState: State<FrequentlyEditState>) {
        FrequentlyEditContent(
            state = uiState.value,
            language = languageManager.currentLanguage,
            viewModel::onEvent,
            onClose = {
                dismissAllowingStateLoss()
                DashboardAnalytics.trackUpdateResult(
                    actionResult = AnalyticDashboardActionResult.REJECT_BY_USER,
                )
            },
            onUnchanged = { dismissSheet() },
            viewModel.isMobile
        )
    }

    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every view destruction, whether after an update, a user close or an
        // unchanged dismissal.
        onDismiss?.invoke()
    }
}
