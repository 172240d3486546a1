/*
 * Runs the digital sign screen: onCreate applies the theme, inflates the layout, stores the
 * sign-flow flag in the view model, starts three collectors tied to the STARTED state and asks the
 * view model to check the feature. A true feature result builds the navigation graph with a start
 * screen chosen from intent extras, while false shows a dialog that finishes and reports a failure
 * to the shared result slot. Loading events schedule a success report under key 1095 and finish,
 * and onDestroy resets that same key. Error messages open a retry/cancel dialog whose buttons are
 * routed through onActionSelected by its tag.
 */
package ir.welvotra.android.albedor.ui.v2.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import analytics.logSignHomeDisplayed
import ui.theme.ThemeController
import app.command.TimerScheduler
import app.dsign.databinding.ActivityDsignMainBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.lifecycle2.ApiResult
import app.dsign3.ResultSlot as EnrollResultManager
import app.dialog2.MessageDialog
import androidx.annotation.Keep
import app.dsign4.DSignVerificationViewModel
import app.resources21.NavGraphRes
import app.resources21.ResourceIds
import app.resources21.StringIds

@Keep
class DSignMainActivity : DSignMainActivityBase(), MessageDialog.ActionListener {

    private lateinit var binding: ActivityDsignMainBinding

    /**
     * Assigned outside onCreate; reading it before assignment throws
     * UninitializedPropertyAccessException, and the collectors and onDestroy all read it.
     */
    lateinit var enrollResultManager: EnrollResultManager

    lateinit var commandService: TimerScheduler

    private val viewModel: DSignVerificationViewModel by viewModels()

    /**
     * Called with no argument, the default null makes it return false; a missing extra also gives
     * false.
     */
    fun isEnrolled(intent: Intent? = null): Boolean =
        if (intent != null) intent.getBooleanExtra("is_enrolled", false) else false


    fun isExpired(intent: Intent? = null): Boolean =
        if (intent != null) intent.getBooleanExtra("is_expired", false) else false


    /**
     * Only the key's presence counts, so an extra "return" holding false still selects the payment
     * status screen.
     */
    fun isReturnHere(intent: Intent?): Boolean =
        if (intent != null) intent.extras?.containsKey("return") ?: false else false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        themeManager.setTheme(this, -1)

        binding = ActivityDsignMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before logging, which reads it in the next calls.
        viewModel.verificationRequired = intent.getBooleanExtra("is_sign_flow", false)

        observeFlows()
        viewModel.checkDigitalSignFeature()
        logSignHomeDisplayed(viewModel.verificationRequired, isEnrolled(intent), isExpired(intent))
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Posted to the main looper, so the reset runs in a later main-thread message after
        // onDestroy has returned.
        Handler(Looper.getMainLooper()).post {
            commandService.reset(1095L)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent matters because setupNavGraph reads the activity's intent
        // when a new feature check succeeds.
        setIntent(intent)
        viewModel.checkDigitalSignFeature()
    }


    private fun observeFlows() {
        val that = this
        lifecycleScope.launch {
            that.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The event's value is unused: each emission schedules the success report and
                // closes the screen.
                viewModel.loadingEvents.collectLatest { loadingEvent ->
                    commandService.schedule(1095L) {
                        enrollResultManager.result?.onResult(
                            ApiResult.Success(
                                null
                            )
                        )
                    }
                    finish()
                }
            }
        }


        lifecycleScope.launch {
            that.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collectLatest { uiState ->
                    uiState.consume()?.apply {
                        when (this) {
                            true -> setupNavGraph(intent)
                            false -> {
                                MessageDialog.build(
                                    2,
                                    getString(StringIds.ap_general_error),
                                    getString(StringIds.ap_feature_flag_feature_is_not_active_by_server),
                                    getString(StringIds.ap_general_confirm)
                                ).apply {
                                    setAction1Callback {
                                        // The activity finishes before the failure, carrying
                                        // IllegalAccessException("SERVICE_DISABLED"), is sent to
                                        // the result slot.
                                        finish()
                                        enrollResultManager.result?.onResult(
                                            ApiResult.Failure(
                                                IllegalAccessException("SERVICE_DISABLED")
                                            )
                                        )
                                    }
                                    // The empty tag makes onActionSelected ignore this dialog, so
                                    // its confirm button only acts through the callback above.
                                    show(supportFragmentManager, "")
                                }
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            that.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorStateFlow.collectLatest { errorStateSlot ->
                    val action = errorStateSlot ?: return@collectLatest
                    // Retry and cancel are handled in onActionSelected through the dialog tag.
                    val dialog = MessageDialog.build(
                        type = 2,
                        title = getString(StringIds.ap_general_error),
                        message = action,
                        action1 = getString(StringIds.ap_general_retry),
                        action2 = getString(StringIds.ap_general_cancel)
                    )
                    // This tag is what onActionSelected matches to route retry and cancel.
                    dialog.show(supportFragmentManager, "verify_enrolment_fail")

                    // Cleared after showing, so the stored error is not shown again by a later
                    // collection.
                    viewModel.clearError()
                }
            }
        }
    }

    private fun setupNavGraph(intent: Intent?) {
        // Without the host fragment no graph is set and the screen stays empty.
        val navHostFragment =
            (supportFragmentManager.findFragmentById(ResourceIds.digital_sign_nav_host_fragment) as? NavHostFragment)
                ?: return
        val navController = navHostFragment.navController
        var navGraph = navController.navInflater.inflate(NavGraphRes.digital_sign_nav_graph)
        val extras = Bundle()
        // The checks are ordered: an intent with "return" and is_enrolled=true still starts at
        // payment status, and only the enrolled branch fills the extras passed to setGraph.
        if (isReturnHere(intent)) {
            navGraph.setStartDestination(ResourceIds.DSignPaymentStatusFragment)
        } else if (isExpired(intent)) {
            navGraph.setStartDestination(ResourceIds.dsignExpirationFragment)
        } else if (isEnrolled(intent)) {
            extras.putString("dSignDetailOpenFrom", "open_from_normal_flow")
            navGraph.setStartDestination(ResourceIds.DSignDetailFragment)
        } else {
            navGraph.setStartDestination(ResourceIds.DSignInvoiceFragment)
        }
        navController.setGraph(navGraph, extras)
    }

    /**
     * Returns false for every dialog and action; only the verify_enrolment_fail dialog is acted
     * on, where the first button retries verification and any other dismisses it.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        if (dialog.tag == "verify_enrolment_fail") {
            if (actionId == ResourceIds.dialogAction1Btn) {
                viewModel.verifyEnrollment()
            } else {
                dialog.dismiss()
            }
        }
        return false
    }

    companion object

}
