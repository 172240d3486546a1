/*
 * Hosts the VoIP screens: on creation it prepares the window, colour scheme and theme, sets the
 * layout, registers the notification channel and asks the view model to check the voice-call
 * feature. Two lifecycle-bound collectors handle the outcome. A failed check shows an error dialog
 * that closes the activity. A call result picks a start screen from an intent flag and installs
 * the navigation graph with arguments copied from the intent extras.
 */
package ir.welvotra.android.voip.presentation

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import voipbase.VoipActivityBase
import ir.welvotra.android.core.ui.design_config.LookAndFeelTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import designconfig.DesignConfig
import app.dialog2.MessageDialog as AlertDialogFragment
import voipres.LayoutIds
import voipres.NavGraphIds
import voipres.StringResIds
import voipres.ViewIds
import voiputils.VoipNotificationUtils
import voiputils.VoipWindowUtils
import ui.theme.ThemeController as ThemeManager
import ux.CallResult

class VoipActivity : VoipActivityBase() {

    /**
     * Scoped to this activity, so the same view model and its flows survive configuration changes.
     */
    private val viewModel by viewModels<VoipViewModel>()

    /**
     * Both must be assigned before onCreateActivity reads them, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeManager: ThemeManager
    lateinit var designConfig: DesignConfig

    private fun observe() {
        lifecycleScope.launch {
            // The null initial value is skipped, so navigation is configured only once the feature
            // check yields a result.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.result.collectLatest {
                    it?.let { result -> handleResult(result) }
                }
            }
        }

        lifecycleScope.launch {
            // Restricted to STARTED so the error dialog appears only while the activity is
            // visible; it is shown only when the consumed value is true.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.featureFlow.collectLatest {
                    it.consume()?.let {
                        if (it) {
                            val dialog =
                                AlertDialogFragment
                                    .build(
                                        2,
                                        getString(StringResIds.ap_general_error),
                                        getString(StringResIds.ap_voip_feature_is_not_active_from_server),
                                        getString(StringResIds.ap_general_confirm)
                                    )

                            // Confirming the error closes the whole activity, since the VoIP flow
                            // cannot run without the feature.
                            dialog.setAction1ViewCallback { _, _ ->
                                finish()
                            }
                            dialog.show(supportFragmentManager, "")
                        }
                    }
                }
            }
        }
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)

        VoipWindowUtils.setupWindow(this, isWhiteStatusBar = false, isWhiteNavigationBar = false)

        // Below Android N the activity closes at once, and the return skips all later setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            finish()
            return
        }

        // The colour scheme is chosen only when this activity is the root of its task; the dark
        // look-and-feel name is compared case-insensitively.
        if (isTaskRoot) {
            if (designConfig.getLookAndFeel().equals(LookAndFeelTheme.DARK.name, true)) {
                themeManager.setColorScheme(
                    1
                )
            } else {
                themeManager.setColorScheme(
                    0
                )
            }
        }

        themeManager.setTheme(this, -1)

        // The layout must be set before handleResult looks up the nav host inside it.
        setContentView(LayoutIds.activity_voip)

        observe()

        VoipNotificationUtils.createChannel(this)

        viewModel.checkFeatureIsEnabled()
    }

    private fun handleResult(result: CallResult) {
        // Results from an intent take their flag from the extras, others default to activation;
        // for example, isFromIntent false gives "voip_activation_flag", which starts the
        // activation screen.
        val flagKey = if (result.isFromIntent)
            intent?.extras?.getString("voip_module_flag_key")
        else
            "voip_activation_flag"


        // The cast throws if no NavHostFragment is found under this id.
        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.voip_main_nav_host) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        // The graph is inflated here rather than taken from the host so its start destination can
        // be changed before it is set.
        val graph = inflater.inflate(NavGraphIds.voip_nav_graph)

        val startBundle = Bundle()

        // The flag decides which screen the nav graph starts on and what it receives
        val startDestId = when (flagKey) {
            "voip_activation_flag" -> {
                startBundle.putString(
                    "voip_registered_number",
                    intent.extras?.getString("voip_registered_number")
                )

                startBundle.putBoolean(
                    "voip_is_from_on_boarding",
                    intent.extras?.containsKey("source_type") == true
                )
                ViewIds.voipActivationFragment
            }

            "show_incoming_call_flag" -> {
                startBundle.putBundle(
                    "voip_incoming_call_data",
                    intent.extras?.getBundle("voip_incoming_call_data")
                )
                ViewIds.voipIncomingCallFragment
            }

            "show_answering_call_flag" -> {
                // Answering and outgoing calls share one destination and are told apart by this
                // mode key.
                startBundle.putString("voip_call_flag_key", "open_answering_mode_flag")
                startBundle.putBundle(
                    "voip_incoming_call_data",
                    intent.extras?.getBundle("voip_incoming_call_data")
                )
                ViewIds.voipCallActivity
            }

            "show_outgoing_call_flag" -> {
                startBundle.putString("voip_call_flag_key", "open_calling_mode_flag")
                startBundle.putBundle(
                    "voip_outgoing_call_data",
                    intent.extras?.getBundle("voip_outgoing_call_data")
                )
                ViewIds.voipCallActivity
            }

            "show_contact_flag" -> {
                startBundle.putString(
                    "voip_registered_number",
                    intent.extras?.getString("voip_registered_number")
                )
                ViewIds.voipCallHistoryFragment
            }

            // A missing or unrecognised flag finishes the activity without setting any graph.
            null -> {
                finish()
                return
            }

            else -> {
                finish()
                return
            }
        }

        graph.setStartDestination(startDestId)
        // Because the bundle is passed with setGraph, it becomes the arguments of the chosen start
        // destination.
        navHostFragment.navController.setGraph(graph, startBundle)

        // For both call flows the activity finishes right after the graph is set, while other
        // flows keep it open.
        when (flagKey) {
            "show_outgoing_call_flag",
            "show_answering_call_flag" -> finish()
        }
    }
}
