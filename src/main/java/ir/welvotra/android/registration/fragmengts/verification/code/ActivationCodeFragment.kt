/*
 * Runs the activation-code step of registration. It draws a Compose screen from
 * RegistrationViewModel state and sends user and SMS input to that ViewModel as
 * ActivationCodeEvent values. It then carries out the ViewEffect values the ViewModel emits:
 * navigation, dialogs, web pages and hiding the keyboard. When SMS permission is held, view
 * creation starts the SMS Retriever and registers a receiver that gets this fragment as its
 * MessageSink, and onDestroyView unregisters it. Dialogs shown in the child fragment manager
 * receive this fragment as their listener through an attach listener, and each dialog's tag
 * selects the event sent back.
 */
package ir.welvotra.android.registration.fragmengts.verification.code

import app.activation.ActivationCodeScreen
import app.activation.RegistrationViewModel
import app.registration.analytics.RegistrationAnalytics
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.base.LanguageManager
import app.callback.MessageSink
import com.google.android.gms.auth.api.phone.SmsRetriever
import registration.ui.ActivationCodeEvent
import registration.ui.ViewEffect
import app.dialog2.MessageDialog
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.startActivityWithTransition
import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import ir.welvotra.android.registration.utils.SmsRetrieverReceiver
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.AppLogger
import app.resources6.ResourceIds
import ui.theme.ApTheme
import app.util2.SmsPermissionChecker

class ActivationCodeFragment :
    ActivationCodeBaseFragment(null, true, false),
    MessageDialog.ActionListener,
    FullScreenErrorFragment.DismissListener,
    MessageSink {

    /**
     * Field injection must be done before onCreateView, because the composition reads
     * currentLanguage when it first runs.
     */
    @Inject
    lateinit var languageManager: LanguageManager
    /**
     * Scoped to this fragment, so state survives configuration changes but is not shared with
     * other registration screens.
     */
    private val viewModel: RegistrationViewModel by viewModels()

    // ===== Fragment Lifecycle =====

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without permission, neither the retriever nor the receiver is started, so no SMS text
        // reaches onMessage.
        if (SmsPermissionChecker.hasPermission(context)) {
            startSmsRetrieval()
            registerSmsReceiver()
        }

        // Runs on every view creation, so recreating the view after a configuration change logs
        // the page again.
        RegistrationAnalytics.logEnterAccountCodePage()
        // Must run here or later, since observeEvents collects in viewLifecycleOwner's scope,
        // which is unavailable before the view exists.
        observeEvents()
    }

    // ===== Lifecycle =====

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition together with the fragment's view, not the fragment, so a
        // back-stack return builds a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ApTheme(language = languageManager.currentLanguage) {
                // Collection pauses while the view lifecycle is below STARTED, so the screen does
                // not recompose in the background.
                val state by viewModel.state.collectAsStateWithLifecycle()
                ActivationCodeScreen(
                    state = state,
                    onEvent = viewModel::onEvent,
                )
            }
        }
    }


    /**
     * Nothing to set up here, because the whole UI lives in the Compose content above.
     */
    override fun onViewReady(view: View) = Unit

    // ===== SMS Retriever =====

    private var smsReceiver: SmsRetrieverReceiver? = null

    /**
     * Start SMS Retriever API for automatic OTP detection.
     */
    private fun startSmsRetrieval() {
        // Failures can arrive asynchronously through the task listener or synchronously from
        // getClient; both paths send PinEnabled, so the code can be typed.
        try {
            SmsRetriever.getClient(requireActivity())
                .startSmsRetriever()
                .addOnFailureListener { err ->
                    viewModel.onEvent(ActivationCodeEvent.PinEnabled)
                    AppLogger.logException(err)
                }
        } catch (ex: Exception) {
            viewModel.onEvent(ActivationCodeEvent.PinEnabled)
            AppLogger.logException(ex)
            AppLogger.logException(ex)
        }
    }

    /**
     * Register broadcast receiver for SMS messages.
     */
    private fun registerSmsReceiver() {
        try {
            // Kept in a field so unregisterSmsReceiver can reach the same instance.
            smsReceiver = SmsRetrieverReceiver(this)
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

            // If activity is null, nothing is registered and no error is raised. SEND_PERMISSION
            // limits senders to holders of that permission. The broadcast comes from Play
            // services, another app, so the receiver must be exported.
            activity?.registerReceiver(
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED,
            )
        } catch (ex: Exception) {
            viewModel.onEvent(ActivationCodeEvent.PinEnabled)
            AppLogger.logException(ex)
            AppLogger.logException(ex)
        }
    }

    /**
     * Unregister SMS receiver.
     */
    private fun unregisterSmsReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when registration threw or activity was null, and that exception
        // is ignored here.
        try {
            smsReceiver?.let { receiver ->
                activity?.unregisterReceiver(receiver)
            }
        } catch (ex: Exception) {
        }
    }

    // ===== MessageSink =====

    override fun onMessage(sms: String?) {
        // A null message is dropped. Otherwise the text is passed to the ViewModel unchanged as
        // PinChanged.
        sms?.let {
            try {
                viewModel.onEvent(ActivationCodeEvent.PinChanged(it))
            } catch (ex: Exception) {
                AppLogger.logException(ex)
            }
        }
    }

    // ===== Observe Events =====

    private fun observeEvents() {
        // Collection stops when the view is destroyed, so no effect touches a dead view. A
        // recreated view starts a new collection from onViewCreated.
        viewModel.events.onEach { event ->
            when (event) {
                is ViewEffect.NavigateToHome -> {
                    // The registration screen finishes behind the new one; both animation resources
                    // are 0.
                    activity?.startActivityWithTransition(
                        Intent(context, event.activityClass),
                        true,
                        0,
                        0,
                    )
                }

                ViewEffect.NavigateToProfile -> {
                    navigateToDestinationSafely(
                        ResourceIds.action_smsCodeFragment_to_nationalIdFragment,
                    )
                }

                // With inclusive set to false, every destination above mobileFragment is popped
                // and mobileFragment itself stays.
                ViewEffect.NavigateBack -> {
                    // Pop back to mobile screen
                    view?.findNavController()?.popBackStack(
                        ResourceIds.mobileFragment,
                        false,
                    )
                }

                // Restarts the retriever so the resent SMS can be caught. The receiver registered
                // in onViewCreated stays in place, so it is not registered again.
                ViewEffect.ResendClicked -> {
                    if (SmsPermissionChecker.hasPermission(context)) {
                        startSmsRetrieval()
                    }
                }

                is ViewEffect.ShowDialog -> {
                    showDialogFromData(event.data)
                }

                is ViewEffect.OpenWebView -> {
                    // isSupport chooses between the two base-class web views for the same URL.
                    if (event.isSupport) {
                        openSupportWebView(event.url)
                    } else {
                        openGuideWebView(event.url)
                    }
                }

                ViewEffect.HideKeyboard -> {
                    view?.hideSoftKeyboard()
                }

                ViewEffect.ToolbarLongClicked ->
                    getContextDisplayer().show(requireContext(), false)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // ===== Dialog Handling =====

    /**
     * Sets this fragment as the callback of attached dialogs.
     */
    private val attachListener = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is MessageDialog -> fragment.setActionListener(this)
            is FullScreenErrorFragment -> fragment.setDismissListener(this)
        }
    }

    /**
     * Added on attach so that dialogs restored by the child fragment manager after recreation get
     * their listeners again. onDetach removes it to keep the pairing balanced.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    override fun onDestroyView() {
        // Runs before super so the activity is still reachable for unregistering.
        unregisterSmsReceiver()
        super.onDestroyView()
    }

    /**
     * Handle MessageDialog action callbacks.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        // The tag is the data.action string that showDialogFromData passed to show. actionId is
        // not checked, so any button on these dialogs produces the same outcome. Known tags return
        // false and any other tag returns true.
        when (dialog.tag) {
            "action_go_home" -> {
                viewModel.onEvent(ActivationCodeEvent.BoardingClicked)
                return false
            }
            "action_dismiss" -> {
                return false
            }
            "action_restart_registration_flow" -> {
                viewModel.onEvent(ActivationCodeEvent.FinishClicked)
                // Navigate back to mobile screen
                view?.findNavController()?.popBackStack(ResourceIds.mobileFragment, false)
                return false
            }
        }
        return true
    }

    /**
     * Every back press goes to the ViewModel as an event. This fragment does not pop the stack
     * itself.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onEvent(ActivationCodeEvent.BackPressed)
        return true
    }

    override fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment) {
        // Tags come from data.action. Both retry tags map to ResendCodeClicked, and unlisted tags
        // are ignored.
        when (fullScreenErrorFragment.tag) {
            "action_retry_on_verify_mobile",
            "action_retry_register",
            -> viewModel.onEvent(ActivationCodeEvent.ResendCodeClicked)

            "action_retry_on_send_activation_code" -> {
                viewModel.onEvent(ActivationCodeEvent.ResendRequested)
            }
        }
    }

    private fun showDialogFromData(data: DialogData) {
        when (data.type) {
            DialogData.DialogType.NewAppDialog -> {
                val dialog = MessageDialog.build(
                    type = data.newAppDialogType ?: 5,
                    title = data.title,
                    message = data.body,
                    action1 = data.action1Text,
                    action2 = data.action2Text,
                )
                // The tag given here is what onActionSelected switches on later.
                dialog.show(childFragmentManager, data.action)
            }

            DialogData.DialogType.FullScreenDialog -> {
                val dialog = FullScreenErrorFragment().apply {
                    // A blank body such as "  " adds no arguments at all, so the fragment gets no
                    // "arg_message".
                    if (data.body.isNotBlank()) {
                        arguments = bundleOf(
                            "arg_message" to data.body,
                        )
                    }
                }
                // Also tagged with data.action, which onCloseRequested reads when the error screen
                // asks to close.
                dialog.show(childFragmentManager, data.action)
            }
        }
    }

    companion object
}
