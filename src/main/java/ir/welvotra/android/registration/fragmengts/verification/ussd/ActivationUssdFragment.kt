/*
 * Runs the USSD activation step of registration as a Compose screen. The screen's state comes from
 * RegistrationViewModel, and user input goes back to it through onEvent. One-off effects from the
 * view model's eventFlow are collected while the view exists and turned into navigation, dialogs,
 * web views or a dialer intent. Dialogs are shown on the child fragment manager with their action
 * string as the tag. An attach listener wires each dialog back to this fragment, whose callbacks
 * branch on that tag to send further actions to the view model.
 */
package ir.welvotra.android.registration.fragmengts.verification.ussd

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import registration.ui.RegistrationAction
import registration.ui.RegistrationEffect
import app.dialog2.MessageDialog
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.startActivityWithTransition
import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.base.LanguageManager
import app.logging.AppLogger
import app.resources6.ResourceIds
import ui.theme.ApTheme as AppTheme
import app.registration.ussd.ActivationUssdScreen
import app.registration.ussd.RegistrationViewModel

class ActivationUssdFragment :
    ActivationUssdBaseFragment(null, true, false), MessageDialog.ActionListener, FullScreenErrorFragment.DismissListener {

    @Inject lateinit var languageManager: LanguageManager
    private val viewModel: RegistrationViewModel by viewModels()
    /**
     * Kept in a field so the same instance can be removed in onDetach; a new lambda there would
     * not match the one that was added.
     */
    private val attachListener = FragmentOnAttachListener { fragmentManager, fragment -> onFragmentAttached(fragmentManager, fragment) }

    override fun onViewReady(view: View) = Unit

    /**
     * Returns true, so the default back handling never runs; what happens next depends only on how
     * the view model reacts to BackClicked.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onEvent(RegistrationAction.BackClicked)
        return true
    }

    /**
     * The tag is the DialogData.action passed to show(). Every listed tag and a null tag return
     * false, and only an unknown non-null tag returns true. For the auto-login and retry tags,
     * only the first action button sends an event.
     */
    override fun onActionSelected(dialog: MessageDialog, buttonId: Int): Boolean {
        when (dialog.tag) {
            null -> return false

            "action_go_to_sms_page" -> {
                navigateToDestinationSafely(ResourceIds.action_ussdActivationFragment_to_smsActivationFragment)
                return false
            }

            "action_other_options_auto_login" -> {
                if (buttonId == ResourceIds.dialogAction1Btn) {
                    viewModel.onEvent(RegistrationAction.AutoLoginConfirmed)
                }
                return false
            }

            "action_retry_ussd_verification" -> {
                if (buttonId == ResourceIds.dialogAction1Btn) {
                    viewModel.onEvent(RegistrationAction.RetryUssdVerification)
                }
                return false
            }

            "action_go_home" -> {
                viewModel.onEvent(RegistrationAction.GoHomeConfirmed)
                return false
            }

            "action_restart_registration_flow" -> {
                viewModel.onEvent(RegistrationAction.RestartFlowConfirmed)
                // Returns to the mobile destination and keeps it on the stack (inclusive is
                // false), right after the restart action is sent.
                view?.findNavController()?.popBackStack(ResourceIds.mobileFragment, false)
                return false
            }

            "action_dismiss" -> {
                return false
            }
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added before child fragments are restored in onCreate, so dialogs recreated after a
        // configuration change are also wired to this fragment.
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderContent() }
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including when the user comes back from the dialer activity that
        // DialUssd starts.
        viewModel.resetDialButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts here because it uses viewLifecycleOwner, which exists only once the
        // view has been created.
        observeEvents()
    }

    @Composable
    private fun renderContent() {
        AppTheme(language = languageManager.currentLanguage) {
            renderState()
        }
    }

    @Composable
    private fun renderState() {
        // collectAsState recomposes the screen on every emission of viewModel.state, and
        // viewModel::onEvent serves as the screen's event callback.
        ActivationUssdScreen(
            state = viewModel.state.collectAsState().value,
            viewModel::onEvent
        )
    }

    private fun observeEvents() {
        // Launched in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed and begins again with the next view.
        viewModel.eventFlow
            .onEach { event ->
                when (event) {
                    is RegistrationEffect.ShowDialog -> showDialog(event.data)
                    RegistrationEffect.NavigateToSms -> navigateToDestinationSafely(
                        ResourceIds.action_ussdActivationFragment_to_smsActivationFragment,
                    )
                    // Takes the same route as the restart dialog: pops back to the mobile
                    // destination without removing it.
                    RegistrationEffect.NavigateBack -> view?.findNavController()?.popBackStack(ResourceIds.mobileFragment, false)
                    is RegistrationEffect.NavigateToHome -> activity?.startActivityWithTransition(
                        Intent(context, event.activityClass),
                        true,
                        0,
                        0,
                    )
                    is RegistrationEffect.OpenWebView -> {
                        // A true isSupport opens the support web view, and false opens the guide.
                        when (event.isSupport) {
                            true -> openSupportWebView(event.url)
                            else -> openGuideWebView(event.url)
                        }
                    }
                    is RegistrationEffect.DialUssd -> {
                        // For example, "*123#" becomes "tel:*123%23". If the dialer cannot start,
                        // for example when no activity handles ACTION_DIAL, the error is logged
                        // and the effect is otherwise dropped.
                        try {
                            // '#' must be percent-encoded, otherwise the dialer cuts the code off
                            startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:${event.ussdCode.replace("#", Uri.encode("#"))}")))
                        } catch (ex: Exception) {
                            AppLogger.logException(ex)
                        }
                    }
                    RegistrationEffect.ToolbarLongClicked -> getContextDisplayer().show(
                        requireContext(),
                        false
                    )
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showDialog(data: DialogData) {
        when (data.type) {
            DialogData.DialogType.NewAppDialog -> {
                // A null newAppDialogType falls back to 5. The tag data.action is what
                // onActionSelected later matches on.
                MessageDialog.build(
                    data.newAppDialogType ?: 5,
                    data.title,
                    data.body,
                    data.action1Text,
                    data.action2Text,
                ).show(childFragmentManager, data.action)
            }

            DialogData.DialogType.FullScreenDialog -> {
                FullScreenErrorFragment()
                    .apply {
                        // A blank body sets no arguments at all, rather than passing an empty
                        // message.
                        if (data.body.isNotBlank()) {
                            arguments = bundleOf("arg_message" to data.body)
                        }
                    }.show(childFragmentManager, data.action)
            }
        }
    }

    /**
     * Runs for each child fragment attached. Only MessageDialog and FullScreenErrorFragment get
     * this fragment as their listener, and other fragments are ignored.
     */
    private fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is MessageDialog)
            fragment.setActionListener(this@ActivationUssdFragment)
        else if (fragment is FullScreenErrorFragment)
            fragment.setDismissListener(this@ActivationUssdFragment)
    }

    /**
     * The tag picks the retry. The two register and verify tags resend VerifyClicked, the
     * activation-code tag requests SMS activation, and any other tag does nothing.
     */
    override fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment) {
        when (fullScreenErrorFragment.tag) {
            "action_retry_register",
            "action_retry_on_verify_mobile",
                -> viewModel.onEvent(RegistrationAction.VerifyClicked)
            "action_retry_on_send_activation_code"
                -> viewModel.requestSmsActivation()
        }
    }

}
