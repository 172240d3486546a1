/*
 * Runs the SMS activation-code step of registration. A ComposeView draws ActivationSmsScreen from
 * RegistrationViewModel state, and user input goes back to the view model as RegistrationEvent
 * through onEvent. One-shot NavigationEffect values from the view model's events flow are
 * collected while the view exists and become navigation, dialogs, web views, keyboard hiding or a
 * restarted SMS Retriever. When SMS permission is held, the Play Services retriever is started and
 * a receiver forwards the message text through onMessage. Dialogs carry an action string as their
 * tag, and an attach listener routes their callbacks back here so each reply can branch on that
 * tag.
 */
package ir.welvotra.android.registration.fragmengts.verification.sms

import app.registration.ui.ActivationSmsScreen
import app.registration.ui.RegistrationViewModel
import app.registration.analytics.RegistrationAnalytics
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.callback.MessageSink
import com.google.android.gms.auth.api.phone.SmsRetriever
import registration.ui.NavigationEffect
import registration.ui.RegistrationEvent
import app.dialog2.MessageDialog
import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import ir.welvotra.android.registration.utils.SmsRetrieverReceiver
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.base.LanguageManager
import app.logging.AppLogger
import app.util2.SmsPermissionChecker
import app.resources6.ResourceIds
import ui.theme.ApTheme
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.startActivityWithTransition

class ActivationSmsFragment :
    ActivationSmsBaseFragment(null, true, false),
    MessageDialog.ActionListener,
    FullScreenErrorFragment.DismissListener,
    MessageSink {

    /**
     * Assigned before registration is attempted, so it can be non-null even when registerReceiver
     * threw; onDestroyView unregisters whatever is held here.
     */
    internal var smsReceiver: SmsRetrieverReceiver? = null
    private val viewModel: RegistrationViewModel by viewModels()

    /**
     * Read by ActivationScreen to pick the theme language, so injection must be complete before
     * the view is composed.
     */
    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * The data.action string becomes the fragment tag, which is the only way onActionSelected and
     * onCloseRequested later tell these dialogs apart.
     */
    private fun showDialog(data: DialogData) {
        when (data.type) {
            DialogData.DialogType.NewAppDialog -> {
                // A null newAppDialogType falls back to type 5.
                val dialog = MessageDialog.build(
                    type = data.newAppDialogType ?: 5,
                    title = data.title,
                    message = data.body,
                    action1 = data.action1Text,
                    action2 = data.action2Text,
                )
                dialog.show(childFragmentManager, data.action)
            }
            DialogData.DialogType.FullScreenDialog -> {
                val fragment = FullScreenErrorFragment()
                // A blank body leaves the arguments unset, so no arg_message is passed at all.
                if (data.body.isNotBlank()) {
                    fragment.arguments = bundleOf("arg_message" to data.body)
                }
                fragment.show(childFragmentManager, data.action)
            }
        }
    }

    private fun registerSmsReceiver() {
        try {
            smsReceiver = SmsRetrieverReceiver(this)
            // The filter matches only the retriever broadcast. SEND_PERMISSION limits senders to
            // holders of that permission. The receiver must be exported because the broadcast
            // comes from Google Play services, another process.
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            activity?.registerReceiver(
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } catch (exception: Exception) {
            // Reporting SmsRetrieverFailed lets the view model state react when automatic reading
            // is unavailable.
            viewModel.onEvent(RegistrationEvent.SmsRetrieverFailed)
            AppLogger.logException(exception)
            AppLogger.logException(exception)
        }
    }

    private fun observeEvents() {
        // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed. This
        // must run after the view exists, or viewLifecycleOwner throws.
        viewModel.events.onEach { event ->
            when (event) {
                NavigationEffect.NavigateToProfile -> {
                    navigateToDestinationSafely(ResourceIds.action_smsCodeFragment_to_nationalIdFragment)
                }
                NavigationEffect.NavigateToUssd -> {
                    navigateToDestinationSafely(ResourceIds.action_smsActivationFragment_to_ussdActivationFragment)
                }
                NavigationEffect.NavigateBack -> {
                    // With inclusive set to false, entries above mobileFragment are removed and
                    // the mobile screen stays on top.
                    view?.findNavController()?.popBackStack(ResourceIds.mobileFragment, false)
                }
                NavigationEffect.ResendClicked -> {
                    // This restarts the retriever for the resent code but registers no further
                    // receiver; registration happens only in onViewCreated.
                    if (SmsPermissionChecker.hasSmsPermission(context)) {
                        startSmsRetriever()
                    }
                }
                is NavigationEffect.NavigateToHome -> {
                    activity?.let { activity -> activity.startActivityWithTransition(Intent(context, event.activityClass), true, 0, 0) }
                }
                is NavigationEffect.ShowDialog -> {
                    showDialog(event.data)
                }
                is NavigationEffect.OpenWebView -> {
                    if (event.isSupport) {
                        openSupportWebView(event.url)
                    } else {
                        openGuideWebView(event.url)
                    }
                }
                NavigationEffect.HideKeyboard -> {
                    view?.hideSoftKeyboard()
                }
                NavigationEffect.ToolbarLongClicked -> {
                    getContextDisplayer().show(requireContext(), false)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun startSmsRetriever() {
        try {
            // requireActivity throws if the fragment is detached, and that case is caught below.
            val client = SmsRetriever.getClient(requireActivity())
            // The returned Task reports failure asynchronously, so failures arrive either in this
            // listener or in the catch block, and both report SmsRetrieverFailed.
            client.startSmsRetriever()
                .addOnFailureListener { err ->
                    viewModel.onEvent(RegistrationEvent.SmsRetrieverFailed)
                    AppLogger.logException(err)
                }
        } catch (exception: Exception) {
            viewModel.onEvent(RegistrationEvent.SmsRetrieverFailed)
            AppLogger.logException(exception)
            AppLogger.logException(exception)
        }
    }

    /**
     * Intentionally empty so that setup runs once, in onViewCreated.
     */
    override fun onViewReady(view: View) {
        // Setup happens in onViewCreated.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without permission, neither the retriever nor the receiver is started, and the code has
        // to be typed by hand.
        if (SmsPermissionChecker.hasSmsPermission(context)) {
            startSmsRetriever()
            registerSmsReceiver()
        }

        RegistrationAnalytics.logEnterAccountCodePage()
        observeEvents()
    }

    /**
     * Returning true consumes the back press. The view model decides what happens next, for
     * example by emitting NavigateBack.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onEvent(RegistrationEvent.BackClicked)
        return true
    }

    /**
     * Called by SmsRetrieverReceiver. A null message is ignored, and an exception from the view
     * model is logged instead of reaching the receiver.
     */
    override fun onMessage(sms: String?) {
        if (sms != null) {
            try {
                viewModel.onEvent(RegistrationEvent.SmsReceived(sms))
            } catch (exception: Exception) {
                AppLogger.logException(exception)
            }
        }
    }

    override fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment) {
        // Both verify and register retries resend VerifyClicked. A tag matching no branch closes
        // the screen with no event.
        when (fullScreenErrorFragment.tag) {
            ACTION_RETRY_ON_VERIFY_MOBILE,
            ACTION_RETRY_REGISTER -> {
                viewModel.onEvent(RegistrationEvent.VerifyClicked)
            }

            ACTION_RETRY_ON_SEND_ACTIVATION_CODE -> {
                viewModel.onEvent(RegistrationEvent.SendActivationCode)
            }
        }
    }

    /**
     * Returns false for each handled tag and true for any other tag; what the flag means is
     * defined by MessageDialog.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        when (dialog.tag) {
            ACTION_DISMISS -> {
                return false
            }
            ACTION_OTHER_OPTIONS_AUTO_LOGIN -> {
                // Only the first button confirms auto-login; any other button just falls through
                // to return false.
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.onEvent(RegistrationEvent.AutoLoginConfirmed)
                }
                return false
            }
            ACTION_RESTART_REGISTRATION_FLOW -> {
                viewModel.onEvent(RegistrationEvent.RestartFlowConfirmed)
                // Navigates directly here rather than waiting for a NavigateBack effect.
                view?.findNavController()?.popBackStack(ResourceIds.mobileFragment, false)
                return false
            }
            ACTION_GO_HOME -> {
                viewModel.onEvent(RegistrationEvent.GoHomeConfirmed)
                return false
            }
            else -> return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view, so a recreated view gets
            // a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ActivationScreen()
            }
        }
    }

    override fun onDestroyView() {
        try {
            // Any failure to unregister is ignored, such as when registration had failed earlier.
            smsReceiver?.let { receiver ->
                activity?.unregisterReceiver(receiver)
            }
        } catch (exception: Exception) {
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with the add in onAttach, so repeated attach cycles never stack duplicate
        // listeners.
        getChildFragmentManager().removeFragmentOnAttachListener(attachListener)
    }

    /**
     * Runs for every child fragment that attaches, including dialogs restored after recreation, so
     * those dialogs get their callbacks wired again.
     */
    private val attachListener = FragmentOnAttachListener { _: FragmentManager, fragment: Fragment ->
        if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        } else if (fragment is FullScreenErrorFragment) {
            fragment.setDismissListener(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getChildFragmentManager().addFragmentOnAttachListener(attachListener)
    }

    @Composable
    private fun ActivationScreen() {
        ApTheme(
            language = languageManager.currentLanguage,
        ) {
            ActivationContent()
        }
    }

    @Composable
    private fun ActivationContent() {
        // Collection pauses while the lifecycle is below STARTED, and the last state is kept.
        val state by viewModel.state.collectAsStateWithLifecycle()

        ActivationSmsScreen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }

    /**
     * These tags link a dialog's data.action to the callback branches. ACTION_DISMISS is private
     * and only makes onActionSelected return false.
     */
    companion object {
        const val ACTION_RETRY_ON_VERIFY_MOBILE = "action_retry_on_verify_mobile"
        const val ACTION_RETRY_ON_SEND_ACTIVATION_CODE = "action_retry_on_send_activation_code"
        const val ACTION_RETRY_REGISTER = "action_retry_register"
        const val ACTION_OTHER_OPTIONS_AUTO_LOGIN = "action_other_options_auto_login"
        const val ACTION_RESTART_REGISTRATION_FLOW = "action_restart_registration_flow"
        const val ACTION_GO_HOME = "action_go_home"
        private const val ACTION_DISMISS = "action_dismiss"
    }
}
