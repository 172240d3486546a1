/*
 * Runs a start-only foreground service that shows the incoming VoIP call notification, plays audio
 * and shuts itself down when the call ends. onStartCommand reads the call from the intent bundle,
 * stores its id in activeCallId, marks the status Ringing and posts the notification through
 * startForeground. A coroutine then stops the service at once if the call log says the call is
 * finished, or otherwise when the ringtone timer reports completion. A local broadcast receiver
 * handles reject, not-answered, decline and logout events, matching call-specific ones against
 * activeCallId. onDestroy releases audio, cancels the timer, resets the status to Idle and clears
 * activeCallId.
 */
package ir.welvotra.android.voip.device.notification

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import manager.VoipAudioManager
import manager.VoipRingtoneTimerManager
import app.base.LanguageManager
import usecase.CreateVoipCallHistoryUseCase
import usecase.GetVoipCallLogUseCase
import usecase.UpdateCallStatusUseCase
import usecase.VoipCallReportUseCase
import ir.welvotra.android.voip.domain.model.IncomingVoipCall
import ir.welvotra.android.voip.domain.model.ReportVoipCallStatus
import ir.welvotra.android.voip.domain.model.VoipCallHistoryStatus
import ir.welvotra.android.voip.domain.model.VoipCallStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.resources3.ColorRes as ColorResIds
import voipres.DrawableIds
import app.resources3.StringResourceIds as StringResIds
import result.VoipResult
import voiputils.IncomingCallBundler
import voiputils.ReportCallBundler
import voiputils.VoipNotificationUtils
import voiputils.VoipWindowUtils
import app.logging.AppLogger
import voipbase.VoipServiceBase

internal class VoipNotificationService : VoipServiceBase() {

    //region Properties
    @Inject
    lateinit var voipAudioManager: VoipAudioManager

    @Inject
    lateinit var voipRingtoneTimerManager: VoipRingtoneTimerManager

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var updateCallStatusUseCase: UpdateCallStatusUseCase

    @Inject
    lateinit var voipCallReportUseCase: VoipCallReportUseCase

    @Inject
    lateinit var createVoipCallHistoryUseCase: CreateVoipCallHistoryUseCase

    @Inject
    lateinit var getVoipCallLogUseCase: GetVoipCallLogUseCase

    /**
     * Set in onStartCommand and cleared in onDestroy; while it is null the receiver ignores every
     * broadcast.
     */
    private var activeCallId: String? = null
    //endregion Properties

    //region BroadCastListener
    private val callReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The guard applies to all actions, including logout, so a logout broadcast arriving
            // before any call has started does nothing.
            if (activeCallId == null) return
            when (intent?.action) {
                "ir.welvotra.android.voip.REJECT_CALL",
                "ir.welvotra.android.voip.NOT_ANSWERED" -> {
                    val reportCall =
                        intent?.extras?.getBundle("voip_report_call_data")?.let { bundle ->
                            ReportCallBundler.fromBundle(bundle)
                        }
                    // A missing or unparseable bundle yields null and is ignored, as is a report
                    // for a different call id.
                    if (reportCall != null && reportCall.callId == activeCallId) {
                        stopCallService()
                    }
                }

                "ir.welvotra.android.voip.DECLINE_BUTTON_CLICK" -> {
                    val incomingCall =
                        intent?.extras?.getBundle("voip_incoming_call_data")?.let { bundle ->
                            IncomingCallBundler.fromBundle(bundle)
                        }
                    // Declining does not stop the service here; sendRejectReport stops it after
                    // the history entry and the report call return.
                    if (incomingCall != null && incomingCall.callId == activeCallId) {
                        sendRejectReport(incomingCall)
                    }
                }

                "ir.welvotra.android.event.LOG_OUT_OCCURRED" -> {
                    // Logout stops the service without checking the call id, once a call is
                    // active.
                    stopCallService()
                }
            }
        }
    }
    //endregion BroadCastListener

    //region Lifecycle methods
    override fun onBind(intent: Intent?): IBinder? {
        // Returning null means clients cannot bind, so the service runs only through start
        // commands.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val intentFilter = IntentFilter()
        intentFilter.addAction("ir.welvotra.android.voip.REJECT_CALL")
        intentFilter.addAction("ir.welvotra.android.voip.NOT_ANSWERED")
        intentFilter.addAction("ir.welvotra.android.voip.DECLINE_BUTTON_CLICK")
        intentFilter.addAction("ir.welvotra.android.event.LOG_OUT_OCCURRED")
        // Registration goes through LocalBroadcastManager, so only broadcasts sent inside this app
        // process reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(callReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from unregistering is swallowed, so the cleanup steps below still run.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver)
        } catch (e: Exception) {
            // Ignored
        }
        voipAudioManager.release()
        voipRingtoneTimerManager.cancel()
        // Every stop path ends here through stopSelf, so each one resets the shared call status to
        // Idle.
        updateCallStatusUseCase(VoipCallStatus.Idle)
        stopForeground(true)
        // Cleared last, so any broadcast still delivered after this point hits the null guard and
        // is dropped.
        activeCallId = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            val incomingCall =
                it.extras?.getBundle("voip_incoming_call_data")?.let { bundle ->
                    IncomingCallBundler.fromBundle(bundle)
                }
            if (incomingCall != null) {
                // The id is stored before the notification is posted, so decline or report
                // broadcasts for this call already match.
                activeCallId = incomingCall.callId
                try {
                    updateCallStatusUseCase(VoipCallStatus.Ringing(incomingCall.callId))

                    showIncomingCallNotification(incomingCall)
                    // A fresh scope on the injected dispatcher is created for each start command.
                    val coroutineScope = CoroutineScope(dispatcher)
                    coroutineScope.launch {
                        val call = getVoipCallLogUseCase(incomingCall.callId)
                        // A null log entry and finished == false both fall through to the ringtone
                        // timer.
                        if (call?.finished == true) {
                            stopCallService()
                        } else {
                            // The service stops on the first true value from the timer flow; false
                            // values keep it ringing.
                            voipRingtoneTimerManager.start().collectLatest { isFinished ->
                                if (isFinished) {
                                    stopCallService()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The catch covers the status update, the notification setup and launching the
                    // coroutine; the result is START_NOT_STICKY either way.
                    AppLogger.logException(e)
                    e.printStackTrace()
                }
                return START_NOT_STICKY
            }
        }
        // An intent without call data changes nothing, and the system will not recreate the
        // service after killing it.
        return START_NOT_STICKY
    }
    //endregion Lifecycle methods

    //region Foreground notification
    @SuppressLint("WrongConstant")
    private fun showIncomingCallNotification(incomingCall: IncomingVoipCall) {
        // All three intents carry the same call bundle and flag and differ by target and action:
        // answer and full-screen go to the activity router, decline goes to a broadcast receiver.
        val intent1 = Intent(applicationContext, VoipNotificationActionRouter::class.java)
        intent1.putExtra("voip_notification_flag_key", "show_incoming_call_notification_flag")
        intent1.putExtra(
            "voip_incoming_call_data",
            IncomingCallBundler.toBundle(incomingCall)
        )
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent1.action = "ir.welvotra.android.voip.ANSWER_CALL"

        val intent2 = Intent(applicationContext, VoipNotificationDeclineReceiver::class.java)
        intent2.putExtra("voip_notification_flag_key", "show_incoming_call_notification_flag")
        intent2.putExtra(
            "voip_incoming_call_data",
            IncomingCallBundler.toBundle(incomingCall)
        )
        intent2.action = "ir.welvotra.android.voip.DECLINE_CALL"

        val intent3 = Intent(applicationContext, VoipNotificationActionRouter::class.java)
        intent3.putExtra("voip_notification_flag_key", "show_incoming_call_notification_flag")
        intent3.putExtra(
            "voip_incoming_call_data",
            IncomingCallBundler.toBundle(incomingCall)
        )
        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent3.action = "ir.welvotra.android.voip.CLICK_CALL"

        // The distinct request codes 1203, 1204 and 1205 keep the three pending intents from
        // replacing one another.
        val answerCallPendingIntent = PendingIntent.getActivity(
            applicationContext,
            1203,
            intent1,
            VoipNotificationUtils.pendingIntentFlags()
        )

        val declineCallPendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            1204,
            intent2,
            VoipNotificationUtils.pendingIntentFlags()
        )

        val clickCallPendingIntent = PendingIntent.getActivity(
            applicationContext,
            1205,
            intent3,
            VoipNotificationUtils.pendingIntentFlags()
        )

        // The channel is created before building, and the builder below uses the id
        // "ir.welvotra.android.voip_call".
        VoipNotificationUtils.createChannel(this)

        // An unknown caller always shows the raw callerId; a known caller shows callerName, or
        // callerId when callerName is null.
        val name = if (incomingCall.unknown) {
            incomingCall.callerId
        } else {
            incomingCall.callerName ?: incomingCall.callerId
        }

        // The wrapped context makes the title and action labels follow the app language, while the
        // colour lookup below uses the service context.
        val localizedContext = languageManager.wrapContext(applicationContext)

        // The notification is ongoing and not auto-cancelled, alerts only once, and shows publicly
        // on the lock screen. Its full-screen intent opens the router with the CLICK_CALL action.
        val builder = NotificationCompat.Builder(localizedContext, "ir.welvotra.android.voip_call")
            .setContentTitle(localizedContext.getString(StringResIds.ap_voip_incoming_call_notification_title))
            .setContentText(name)
            .setSmallIcon(DrawableIds.ic_voip_notification)
            .setColor(ContextCompat.getColor(this, ColorResIds.ap_red))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .addAction(
                DrawableIds.ic_voip_notification_call,
                VoipWindowUtils.styledText(
                    localizedContext.getString(StringResIds.ap_voip_decline_notification_action_title),
                    Color.parseColor("#FFB01116")
                ),
                declineCallPendingIntent
            )
            .addAction(
                DrawableIds.ic_voip_notification_decline,
                VoipWindowUtils.styledText(
                    localizedContext.getString(StringResIds.ap_voip_answer_notification_action_title),
                    Color.parseColor("#FF026436")
                ),
                answerCallPendingIntent
            )
            .setAutoCancel(false)
            .setContentIntent(null)
            .setWhen(System.currentTimeMillis())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setFullScreenIntent(clickCallPendingIntent, true)

        val notification = builder.build()
        // Id 120 is the same id that cancelNotification removes.
        startForeground(120, notification)
        // Audio starts only after the service is in the foreground with its notification shown.
        voipAudioManager.startAudio()
    }
    //endregion Foreground notification

    //region Call events
    private fun stopCallService() {
        // stopSelf leads to onDestroy, which does the audio, timer and status cleanup; the
        // notification is also cancelled explicitly.
        stopSelf()
        cancelNotification()
    }

    private fun sendRejectReport(incomingCall: IncomingVoipCall) {
        // A new scope is created for each reject report, on the same dispatcher as the ringing
        // coroutine.
        val coroutineScope = CoroutineScope(dispatcher)
        coroutineScope.launch {
            // The declined call is stored in history as a missed call before the server report is
            // sent.
            createVoipCallHistoryUseCase(
                destinationNumber = incomingCall.callerId,
                callStatus = VoipCallHistoryStatus.MISS_CALL
            )
            val result = voipCallReportUseCase(
                voipCallId = incomingCall.callId,
                callStatus = ReportVoipCallStatus.REJECTED
            )
            // Success and Failure both stop the service, so a failed report does not leave the
            // call ringing.
            when (result) {
                is VoipResult.Success,
                is VoipResult.Failure -> {
                    stopCallService()
                }
            }
        }
    }

    private fun cancelNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // This matches the startForeground id, so it removes exactly the incoming-call
        // notification.
        notificationManager.cancel(120)
    }
    //endregion Call events
}
