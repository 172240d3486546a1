package ir.welvotra.android.voip.device.notification

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import designconfig.DesignConfig
import ir.welvotra.android.core.ui.design_config.LookAndFeelTheme
import ir.welvotra.android.voip.domain.model.IncomingVoipCall
import ir.welvotra.android.voip.domain.model.ReportVoipCall
import ir.welvotra.android.voip.presentation.VoipActivity
import javax.inject.Inject
import ui.theme.ThemeController as ThemeManager
import voipbase.VoipActivityBase
import usecase.VoipCallReportUseCase
import voiputils.IncomingCallBundler
import voiputils.ReportCallBundler
import voiputils.ReportCallMapper
import voiputils.VoipNotificationUtils
import voiputils.VoipWindowUtils

/**
 * Trampoline for notification taps. It shows a transparent empty view, clears the call
 * notification, forwards the intent to VoipActivity and then finishes.
 */
class VoipNotificationActionRouter : VoipActivityBase() {

    @Inject
    lateinit var voipHelper: VoipCallReportUseCase

    @Inject
    lateinit var designConfig: DesignConfig

    @Inject
    lateinit var themeManager: ThemeManager


    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)

        VoipWindowUtils.setupWindow(this, true, false)

        // Night mode comes from the design config only when this is the task root, meaning no app
        // screen set it already. DARK in any case gives 1; anything else, including null, gives 0.
        if (isTaskRoot) {
            val theme = designConfig.getLookAndFeel()
            if (theme != null && theme.equals(LookAndFeelTheme.DARK.name, ignoreCase = true)) {
                themeManager.setColorScheme(1)
            } else {
                themeManager.setColorScheme(0)
            }
        }

        // Applied after the night mode is set so the theme picks it up.
        themeManager.setTheme(this, -1)

        val view = View(this)
        view.setBackgroundColor(Color.TRANSPARENT)
        setContentView(view)

        // Dismissed before routing, so the notification goes away even if the intent cannot be
        // routed.
        VoipNotificationUtils.dismiss(this)

        handleNotificationIntent()
    }

    // Proxy intent logic:
    // Proxy activity handles only the notification intent.
    private fun handleNotificationIntent() {
        // finish() runs on every path, including a null intent, an unknown flag, a missing bundle
        // or a bundle that fails to parse.
        if (this.intent != null) {
            val flag =
                this.intent.extras?.getString("voip_notification_flag_key")
            when (flag) {
                "show_incoming_call_notification_flag" -> {
                    val bundle = this.intent.extras?.getBundle("voip_incoming_call_data")
                    val data = if (bundle != null) IncomingCallBundler.fromBundle(bundle) else null
                    if (data != null) {
                        // CLICK_CALL opens the incoming-call screen and ANSWER_CALL the answering
                        // screen. Other actions fall through and do nothing.
                        when (this.intent.action) {
                            "ir.welvotra.android.voip.CLICK_CALL" -> {
                                startIncomingCallActivity(data)
                            }
                            "ir.welvotra.android.voip.ANSWER_CALL" -> {
                                startAnsweringCallActivity(data)
                            }
                            else -> {
                                // handled in VoipNotificationDeclineReceiver
                            }
                        }
                    }
                }
                "show_miss_call_notification_flag" -> {
                    val bundle = this.intent.extras?.getBundle("voip_report_call_data")
                    val data = if (bundle != null) ReportCallBundler.fromBundle(bundle) else null
                    if (data != null) {
                        // MISS_CALL is the only action handled for missed calls. It reopens the
                        // call as an outgoing one to the same party.
                        when (this.intent.action) {
                            "ir.welvotra.android.voip.MISS_CALL" -> {
                                startOutgoingCallActivity(data)
                            }
                        }
                    }
                }

            }

        }
        finish()
    }

    private fun startIncomingCallActivity(incomingCall: IncomingVoipCall) {
        val intent = Intent(this, VoipActivity::class.java)
        intent.putExtra("voip_module_flag_key", "show_incoming_call_flag")
        intent.putExtra("voip_incoming_call_data", IncomingCallBundler.toBundle(incomingCall))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun startAnsweringCallActivity(incomingCall: IncomingVoipCall) {
        val intent = Intent(this, VoipActivity::class.java)
        intent.putExtra("voip_module_flag_key", "show_answering_call_flag")
        intent.putExtra("voip_incoming_call_data", IncomingCallBundler.toBundle(incomingCall))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    private fun startOutgoingCallActivity(reportCall: ReportVoipCall) {
        val intent = Intent(this, VoipActivity::class.java)
        intent.putExtra("voip_module_flag_key", "show_outgoing_call_flag")
        intent.putExtra(
            "voip_outgoing_call_data",
            ReportCallMapper.toBundle(ReportCallBundler.toOutgoingCall(reportCall))
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
