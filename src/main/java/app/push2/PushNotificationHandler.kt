/*
 * Handles an incoming push in one of two ways, depending on whether the app is in the foreground.
 * In the foreground, background-task messages are dispatched and marked read, and every other push
 * goes to the notification observer on the main thread. In the background, the message's format
 * and category decide whether it is dispatched silently, dropped, or shown as a system
 * notification. That notification has a content intent, an optional big picture loaded through
 * Coil, and optional action and close buttons. loadBitmap and pendingIntentFlags are helpers used
 * only by the background path.
 */
package app.push2

import android.app.PendingIntent
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import reflection.ClassResolver

import app.base.LanguageManager

import app.foreground.NavigationPolicy

import app.message4.MessageDispatcher

import app.notification2.PushHandler

import app.notification.api.NotificationReceiver
import app.notification.api.TimerAction

import app.lifecycle.Logger2 as Logger

import com.dorlerio.aspardproject.app.R

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.MessageFormat
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.device.receiver.PushNotificationDismissReceiver
import ir.welvotra.android.core.notification.domain.model.PushNotification

import pushnotification.createAndroidChannel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PushNotificationHandler(
    private val context: Context,
    private val lifecycleService: NavigationPolicy,
    private val languageManager: LanguageManager,
    private val appNavigation: ClassResolver,
    private val messageService: MessageDispatcher,
    private val notifyPushNotificationObserverUseCase: NotificationReceiver,
    private val markReadPushNotificationByIdUseCase: TimerAction
) : PushHandler {

    /**
     * Suspending because it may switch to the main dispatcher and wait on an image load; each path
     * that dispatches a message returns early, so that push never reaches the observer or the
     * system tray.
     */
    override suspend fun onReceived(notification: PushNotification) {
        if (lifecycleService.isAppInForeground()) {
            Logger.debug("Push_Notification", "notify notification when application foreground")
            // A push without a message skips the category check and goes straight to the observer.
            notification.message?.let {
                messageService.resend(it)
                // Only BACKGROUND_TASK is acted on here; every other category falls through to the
                // observer call below.
                when (messageService.sendDeeplink(it)) {
                    MessageCategory.BACKGROUND_TASK -> {
                        messageService.dispatch(it, context, SourceType.NOTIFICATION, true)
                        // The push is marked read by its id right after dispatch, and the return
                        // skips the observer, so nothing is shown in-app.
                        markReadPushNotificationByIdUseCase.waitFor(notification.id)
                        return
                    }
                    else -> {}
                }
            }
            // The observer runs on Dispatchers.Main, and this call suspends until it finishes.
            withContext(Dispatchers.Main) { notifyPushNotificationObserverUseCase.onNotificationReceived(notification) }
        } else {
                // Background tasks run without showing a notification; other categories are either shown or dropped
                notification.message?.let {
                    messageService.resend(it)
                    // A SHORT_LINK format is always shown as a notification, whatever its
                    // category; any other format is routed by category below.
                    when (messageService.cancel(it)) {
                        MessageFormat.SHORT_LINK -> {}
                        else -> {
                            // Worked cases: NAVIGATION or BROWSER fall through to building a
                            // notification, BACKGROUND_TASK is dispatched and marked read with
                            // nothing shown, and any other category returns, so the push is
                            // dropped.
                            when (messageService.sendDeeplink(it)) {
                                MessageCategory.NAVIGATION -> {}
                                MessageCategory.BACKGROUND_TASK -> {
                                    messageService.dispatch(it, context, SourceType.NOTIFICATION, true)
                                    markReadPushNotificationByIdUseCase.waitFor(notification.id)
                                    return
                                }
                                MessageCategory.BROWSER -> {}
                                else -> return
                            }
                        }
                    }

                }

            // The intents, builder and close label use the locale-wrapped context, so the close
            // button text follows the app language; the colour lookup uses the plain context.
            val localeContext = languageManager.wrapContext(context)
            val cls = appNavigation.resolveClass(-999)
            val intent = Intent(localeContext, cls).apply {
                // The notification id travels as an int extra under the same key used by the close
                // intent below.
                putExtra("notification-object-id", notification.id.toInt())
                // CLEAR_TASK together with NEW_TASK discards the existing task, so a tap opens the
                // resolved activity as the root of a fresh task.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            // The request code is the notification's hashCode, and with FLAG_UPDATE_CURRENT a
            // matching earlier PendingIntent gets its extras replaced.
            val pendingIntent =
                PendingIntent.getActivity(localeContext, notification.hashCode(), intent, pendingIntentFlags())

            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // The builder starts with no large icon; the Bitmap? cast selects the bitmap overload
            // of setLargeIcon for null.
            val notificationBuilder = NotificationCompat.Builder(localeContext, "com.cyvirel")
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setTicker(notification.title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setColor(ContextCompat.getColor(context, R.color.ap_red))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLargeIcon(null as Bitmap?)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setLights(Color.RED, 500, 500)

            // A null, empty or blank URL, a failed load, or a non-bitmap drawable all give null,
            // leaving a text-only notification.
            val image = loadBitmap(notification.largeImage)
            image?.let {
                // bigLargeIcon(null) hides the large icon while expanded, so the picture appears
                // only once.
                notificationBuilder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(image)
                        .bigLargeIcon(null as Bitmap?)
                )
                notificationBuilder.setLargeIcon(image)
            }

            notification.actionButtonTitle?.let {
                // The first action reuses the content PendingIntent, so pressing it behaves
                // exactly like tapping the notification body.
                notificationBuilder.addAction(
                    0,
                    notification.actionButtonTitle,
                    pendingIntent
                )

                val closeIntent = Intent(localeContext, PushNotificationDismissReceiver::class.java).apply {
                    action = "ir.welvotra.android.core.notification.DISMISS"
                    putExtra("notification-object-id", notification.id.toInt())
                }
                // The notification id as request code keeps each push's close intent apart,
                // so each one carries its own id extra.
                val closePendingIntent = PendingIntent.getBroadcast(
                    localeContext,
                    notification.id.toInt(),
                    closeIntent,
                    pendingIntentFlags()
                )
                notificationBuilder.addAction(
                    0,
                    localeContext.getString(R.string.ap_general_close),
                    closePendingIntent
                )
            }

            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                // createAndroidChannel is called before every post, just ahead of build and
                // notify.
                createAndroidChannel()
                val notification1 = notificationBuilder.build()
                // Cancelling the same id first removes any earlier notification with this id
                // before the new one is posted.
                cancel(notification.id.toInt())
                notify(notification.id.toInt(), notification1)
            }
        }
    }

    private suspend fun loadBitmap(url: String?): Bitmap? {
        // isNullOrEmpty covers null and "", and isBlank adds whitespace-only values such as "  ".
        if (url.isNullOrEmpty() || url.isBlank()) return null
        val request =
            ImageRequest.Builder(context)
                .data(url)
                .build()

        // execute suspends until Coil finishes, so the notification is not posted until the image
        // load succeeds or fails.
        val result = Coil.imageLoader(context).execute(request)

        // Only a BitmapDrawable yields a bitmap; any other drawable type on success returns null.
        return when (result) {
            is SuccessResult -> {
                val drawable = result.drawable
                (drawable as? BitmapDrawable)?.bitmap
            }
            is ErrorResult -> null
        }
    }

    /**
     * From Android 12 (S) on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
     * added there; for example, API 30 gets only FLAG_UPDATE_CURRENT.
     */
    private fun pendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else
            PendingIntent.FLAG_UPDATE_CURRENT
    }
}
