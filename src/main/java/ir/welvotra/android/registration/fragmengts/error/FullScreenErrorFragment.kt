package ir.welvotra.android.registration.fragmengts.error

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The registration flow's full-screen server error. The message comes in the "arg_message"
 * argument (none: the screen's general text). Retry tells the host through [DismissListener] and
 * closes the page; back leaves the page the way the activity's back does. The page cannot be
 * cancelled by an outside tap.
 */
class FullScreenErrorFragment : DialogFragment() {

    /** The host learns here that the user asked to retry; the page's tag says which request. */
    interface DismissListener {
        fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment)
    }

    private var dismissListener: DismissListener? = null

    private val viewModel: ErrorUiViewModel by viewModels()

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back goes through onDialogKey so the view model decides; outside taps do nothing.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(::onDialogKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsStateWithLifecycle()
                FullScreenErrorScreen(
                    state = state,
                    onEvent = viewModel::onEvent,
                    onRetryClick = ::onRetryClicked
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.events.onEach { command ->
            when (command) {
                is ErrorCommand.NavigateBack -> activity?.onBackPressedDispatcher?.onBackPressed()
                // The state-loss variant still closes the page after the activity saved its state.
                is ErrorCommand.Dismiss -> dismissAllowingStateLoss()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        // A recreated page has no listener until the host sets it again in its attach listener.
        dismissListener = null
        super.onDestroyView()
    }

    private fun onRetryClicked() {
        // The host is told before the page closes.
        dismissListener?.onCloseRequested(this)
        viewModel.onEvent(ErrorInput.RetryClicked.INSTANCE)
    }

    // Releasing the back key leaves the page; every key event is consumed.
    private fun onDialogKey(@Suppress("UNUSED_PARAMETER") di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.onEvent(ErrorInput.BackClicked.INSTANCE)
        }
        return true
    }
}
