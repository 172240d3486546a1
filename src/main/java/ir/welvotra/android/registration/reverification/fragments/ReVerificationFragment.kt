/*
 * Hosts a Compose re-verification screen in a fragment: it renders the view model's UI state and
 * passes user events back through onEvent. One-shot effects from the view model's eventFlow are
 * collected while the view is at least STARTED and become navigation, dialogs, dialer or browser
 * launches. Child MessageDialog and FullScreenErrorFragment instances get this fragment as their
 * listener through an attach listener that is registered in onAttach. Their tags decide which
 * retry or dismiss event goes back to the view model, and onViewCreated starts the flow by sending
 * LoadInquiry.
 */
package ir.welvotra.android.registration.reverification.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import reverification.BaseComposeFragment
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import app.base.LanguageManager
import reflection.ClassResolver
import app.display.ContextDisplayer
import app.resources6.ResourceIds
import app.resources6.StringResources
import app.browser.BrowserLauncher
import ui.theme.ApTheme
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.startActivityWithTransition
import app.dialog2.MessageDialog

class ReVerificationFragment : BaseComposeFragment(null, true, false), FullScreenErrorFragment.DismissListener, app.dialog2.MessageDialog.ActionListener {
    private val viewModel: ReVerificationViewModel by viewModels()
    /**
     * Listeners are set when a child attaches, not where it is shown, so any dialog that the child
     * fragment manager attaches is wired to this fragment, whatever path created it.
     */
    private val childAttachListener = FragmentOnAttachListener { _, fragment ->
        when (fragment) {
            is FullScreenErrorFragment -> fragment.setDismissListener(this)
            is app.dialog2.MessageDialog -> fragment.setActionListener(this)
        }
    }

    @Inject
    lateinit var featureFlags: ClassResolver

    @Inject
    lateinit var wellaDexService: ContextDisplayer

    @Inject
    lateinit var languageManager: LanguageManager

    override fun onContentViewReady(view: View) {
    }

    /**
     * Returning true consumes the back press, so the view model alone decides what back does on
     * this screen.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onEvent(ReVerificationEvent.BackPressed.INSTANCE)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's own, so a view recreated from the back stack gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Every new value in uiStateFlow recomposes ReVerificationScreen with that state.
                val uiState = viewModel.uiStateFlow.collectAsState()
                ApTheme(language = languageManager.currentLanguage) {
                    ReVerificationScreen(
                        state = uiState.value,
                        onEvent = viewModel::onEvent
                    )
                }
            }
        }
    }

    override fun onActionSelected(dialog: app.dialog2.MessageDialog, actionId: Int): Boolean {
        // The tag is the one passed with the effect when the dialog was shown in handleEffect. A
        // tag not listed here sends no event.
        when (dialog.tag) {
            "action_retry_on_inquiry_reverification" -> viewModel.onEvent(ReVerificationEvent.RetryInquiry.INSTANCE)
            "action_retry_on_reverification" -> viewModel.onEvent(ReVerificationEvent.RetryActivate.INSTANCE)
            "action_dismiss" -> viewModel.onEvent(ReVerificationEvent.Dismiss.INSTANCE)
            "action_retry_on_ping_by_enrichment" -> viewModel.onEvent(ReVerificationEvent.RetryPingByEnrichment.INSTANCE)
        }
        return false
    }

    override fun onCloseRequested(fullScreenErrorFragment: FullScreenErrorFragment) {
        // Unlike onActionSelected, there is no dismiss branch here, so closing an error page with
        // any other tag sends nothing.
        when (fullScreenErrorFragment.tag) {
            "action_retry_on_inquiry_reverification" -> viewModel.onEvent(ReVerificationEvent.RetryInquiry.INSTANCE)
            "action_retry_on_reverification" -> viewModel.onEvent(ReVerificationEvent.RetryActivate.INSTANCE)
            "action_retry_on_ping_by_enrichment" -> viewModel.onEvent(ReVerificationEvent.RetryPingByEnrichment.INSTANCE)
        }
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Must pair with the removal in onDetach so a detached fragment stops receiving child
        // attach callbacks.
        childFragmentManager.addFragmentOnAttachListener(childAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(childAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, so coming back to the fragment from the back
        // stack sends LoadInquiry again.
        viewModel.onEvent(ReVerificationEvent.LoadInquiry.INSTANCE)
        collectEffects()
    }

    private fun collectEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it is
            // back, so no navigation or dialog is attempted while the fragment is not visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { effect ->
                    handleEffect(effect)
                }
            }
        }
    }

    fun handleEffect(effect: ReverificationAction) {
        when(effect) {
            is ReverificationAction.DialUssd -> {
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call,
                // so no call permission is needed.
                startActivity(Intent(Intent.ACTION_DIAL, effect.uri))
            }
            ReverificationAction.GoToNationalIdPage -> {
                navigateToDestinationSafely(
                    destinationId = ResourceIds.action_reverificationFragment_to_nationalIdFragment2
                )
            }
            ReverificationAction.FinishActivity -> {
                activity?.finish()
            }
            is ReverificationAction.GoToHome -> {
                // Starts the home activity with no animation and finishes this one, so back does
                // not return to re-verification.
                activity?.startActivityWithTransition(
                    intent = Intent(
                        context,
                        effect.homeClass
                    ),
                    shouldFinish = true,
                    enterAnim = 0,
                    exitAnim = 0
                )
            }
            is ReverificationAction.NavigateTo -> {
                val intent = Intent(requireActivity(), effect.activityClass)
                startActivity(intent)
            }
            is ReverificationAction.ShowNewAppDialog -> {
                val dialog = app.dialog2.MessageDialog.build(
                    type = effect.dialogType,
                    title = effect.title,
                    message = effect.message,
                    action1 = effect.action1,
                    action2 = effect.action2,
                    hideCloseButton = effect.hideCloseButton,
                )
                // The tag given here is what onActionSelected later matches to choose the event.
                dialog.show(childFragmentManager, effect.tag)
            }
            is ReverificationAction.ShowFullScreenError -> {
                FullScreenErrorFragment()
                    .apply {
                        // With a blank message no arguments bundle is set at all.
                        if (effect.message.isNotBlank()) {
                            arguments = bundleOf("arg_message" to effect.message)
                        }
                    }
                    .show(childFragmentManager, effect.tag)
            }
            is ReverificationAction.OpenWebView -> {
                // isSupport only picks the query key, "initialState" or "article". Both send the
                // value "LoginPage".
                if (effect.isSupport) {
                    openInitialStateUrl(url = effect.url)
                } else {
                    openArticleUrl(url = effect.url)
                }
            }
            ReverificationAction.ShowChangeNumberDialog -> {
                // This dialog is shown on parentFragmentManager, so childAttachListener never
                // makes this fragment its action listener. The action1 callback is the only path
                // from it back to the view model.
                val changeNumberDialog = app.dialog2.MessageDialog.build(
                    type = 5,
                    title = getString(StringResources.ap_register_reverification_change_number_alert_title),
                    message = getString(StringResources.ap_register_reverification_change_number_alert),
                    action1 = getString(StringResources.ap_register_reverification_change_number_alert_ok),
                    action2 = getString(StringResources.ap_general_cancel)
                )
                changeNumberDialog.setAction1Callback {
                    viewModel.onEvent(ReVerificationEvent.ConfirmChangeNumber.INSTANCE)
                }
                changeNumberDialog.show(parentFragmentManager, "")
            }
            ReverificationAction.ToolbarLongClicked -> {
                // Opens the ContextDisplayer from a long click on the toolbar, passing false as
                // its second argument.
                wellaDexService.show(
                    requireContext(),
                    false
                )
            }
        }
    }

    private fun openArticleUrl(url: String) {
        openUrlWithQuery(url, "article")
    }

    private fun openInitialStateUrl(url: String) {
        openUrlWithQuery(url, "initialState")
    }

    /**
     * appendQueryParameter encodes the pair and uses the right separator. A URL without a query
     * gets "?article=LoginPage", and one that already has a query gets "&article=LoginPage".
     */
    private fun openUrlWithQuery(url: String, queryKey: String) {
        val preparedUrl = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter(queryKey, "LoginPage")
            .build()
            .toString()

        // If the fragment is no longer attached, context is null and nothing opens, with no error.
        context?.let { ctx ->
            BrowserLauncher.BrowserLauncherBuilder(ctx)
                .setUrl(preparedUrl)
                .build()
                .openUrl()
        }
    }
}
