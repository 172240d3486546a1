package ir.welvotra.android.voip.device.notification

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import app.base.LanguageManager
import app.logging.AppLogger
import reflection.ClassResolver as AppNavigation
import voipbase.VoipServiceBase
import app.resources3.ColorRes as ColorResIds
import voipres.DrawableIds
import app.resources3.StringResourceIds as StringResIds
import voiputils.VoipNotificationUtils

class VoipNotificationOngoingService : VoipServiceBase() {

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var appNavigation: AppNavigation

    @SuppressLint("WrongConstant")
    private fun startForegroundNotification(participantName: String) {

        val context = languageManager.wrapContext(applicationContext)

        val appActivityClass = appNavigation.resolveClass(-999)

        // MAIN plus LAUNCHER with NEW_TASK brings the app's existing task to the front instead of
        // stacking a new screen.
        val intent = Intent(this, appActivityClass)
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 1201 keeps this PendingIntent apart from others that target the same
        // activity.
        val pendingIntent = PendingIntent.getActivity(
            this, 1201, intent,
            VoipNotificationUtils.pendingIntentFlags()
        )

        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, "ir.welvotra.android.voip_call")
                .setContentText(
                    context.getString(
                        StringResIds.ap_voip_ongoing_notification_content,
                        participantName
                    )
                )
                .setSmallIcon(DrawableIds.ic_voip_notification)
                .setColor(ContextCompat.getColor(this, ColorResIds.ap_red))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_STATUS)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setOngoing(true)
                .setOnlyAlertOnce(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)

        // The channel must exist before the notification is posted, or it is not shown on Android
        // 8 and later.
        VoipNotificationUtils.createChannel(this)

        val notification = builder.build()
        // Id 121 is also cancelled in onTaskRemoved, so both values must stay the same.
        startForeground(121, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // true also removes the ongoing notification.
        stopForeground(true)
        running = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // If the name is missing, the notification text gets an empty string in its place.
            val caller = it.extras?.getString("voip_notification_participant_name") ?: ""
            try {
                // running is set before startForeground, so it stays true if that call throws. The
                // exception is only logged and swallowed.
                running = true
                startForegroundNotification(caller)
            } catch (e: Exception) {
                AppLogger.logException(e)
                e.printStackTrace()
            }

        }
        // With no intent, nothing is shown. START_NOT_STICKY keeps the system from restarting the
        // service after it is killed.
        return START_NOT_STICKY
    }

    /**
     * Swiping the task away cancels the notification, stops the service and ends the whole
     * process.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        val notification =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notification.cancel(121)
        stopSelf()
        try {
            Runtime.getRuntime().exit(0)
        } catch (e: Exception) {
        }

    }

    companion object {

        /**
         * Volatile so that isRunning sees the latest write from any thread.
         */
        @Volatile
        var running = false

        fun isRunning(): Boolean {
            return running
        }

    }


}
