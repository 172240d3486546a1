package ir.welvotra.android.registration.fragmengts.mobile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.registration.RegistrationFragmentBase
import extensions.hideSoftKeyboard
import javax.inject.Inject
import app.base.LanguageManager
import ui.theme.ApTheme

/**
 * Dialog host for the Compose invitation-code sheet. Reports the entered
 * invitation code or a restart request through the registration callback,
 * hides the keyboard and dismisses itself on each view-model event.
 */
class InviteCodeBottomSheet : RegistrationFragmentBase() {

    companion object {
        private const val KEY_MOBILE = "mobile"

        /**
         * Kept in arguments so the number survives fragment recreation.
         */
        fun newInstance(mobile: String) = InviteCodeBottomSheet().also {
            it.arguments = Bundle().apply { putString(KEY_MOBILE, mobile) }
        }
    }

    @Inject lateinit var languageManager: LanguageManager

    private val viewModel: MobileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { SheetContent() }
    }

    @Composable
    private fun SheetContent() {
        val uiState by viewModel.state.collectAsStateWithLifecycle()

        // Keyed on Unit, so events are collected once while the content stays composed and
        // recomposition does not restart the collector.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    MobileEvent.InvitationCodeVerifiedEvent -> {
                        val data = Bundle().apply {
                            // uiState is a delegated State read, so this takes the code current
                            // when the event arrives, not when collection began.
                            putString("invitation_code", uiState.code)
                        }
                        // With no callback the result is dropped, but the sheet still closes.
                        getPermissionCallbacks()?.deliverResult(this@InviteCodeBottomSheet, data = data)
                        // Runs before dismiss() while the view is still attached; after dismissal
                        // view may be null and the call is skipped.
                        view?.hideSoftKeyboard()
                        dismiss()
                    }
                    MobileEvent.DismissEvent -> {
                        view?.hideSoftKeyboard()
                        dismiss()
                    }
                    MobileEvent.RestartFlowEvent -> {
                        val data = Bundle().apply {
                            putBoolean("restart_flow", true)
                        }
                        getPermissionCallbacks()?.deliverResult(this@InviteCodeBottomSheet, data = data)
                        view?.hideSoftKeyboard()
                        dismiss()
                    }
                }
            }
        }

        ApTheme(language = languageManager.currentLanguage()) {
            InvitationCodeContent(
                state = uiState,
                onAction = viewModel::onEvent
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Applied to the host activity's window so the keyboard does not reappear over it after
        // the sheet closes.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onDismiss(dialog)
    }
}
