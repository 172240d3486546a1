/*
 * Routes a tap on a push notification: onCreate reads the notification id from the launch intent
 * and, on an IO coroutine, fetches the stored PushNotification through syncRepository. The
 * category that messageDispatcher gives the message decides whether it is dispatched here,
 * dispatched before opening the main screen, or forwarded with the intent extras. Every path calls
 * finish on this activity, and openMainScreen switches to the main thread before starting the next
 * one.
 */
package ir.welvotra.android.core.notification.push

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.ThemeUtils
import ir.welvotra.android.core.i18n.LocalizedActivity
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker
import ir.welvotra.android.core.notification.domain.model.PushNotification
import ir.welvotra.android.core.security.core.ApNet
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message4.MessageDispatcher
import reflection.ClassResolver
import app.resources16.LayoutIds
import app.sync2.SyncRepository
import ui.theme.ThemeController

@AndroidEntryPoint
@DisallowShowNotificationMarker
class PushNotificationHandlerActivity : Hilt_PushNotificationHandlerActivity() {
  @Inject
  lateinit var syncRepository: SyncRepository

  @Inject
  lateinit var messageDispatcher: MessageDispatcher

  @Inject
  lateinit var classResolver: ClassResolver

  @Inject
  lateinit var themeManager: ThemeController

  /**
   * Status bar icons are light only when the theme is not dark, and the bar is transparent when
   * the theme asks for it.
   */
  override fun getStatusBarConfig(): LocalizedActivity.StatusBarConfig {
    return LocalizedActivity.StatusBarConfig(
      lightIcon = !themeManager.isDarkTheme(),
      color = if (ThemeUtils.isTransparent(this)) Color.TRANSPARENT else ThemeUtils.statusBarColor(this)
    )
  }

  private suspend fun handleNotification(notificationId: Int) {
    // A null result means no stored notification for this id, so the main screen opens and no
    // acknowledgment follows.
    val uploadNotification: PushNotification? = syncRepository.scheduleAfter(notificationId.toLong()) as PushNotification?
    uploadNotification?.let {
      syncRepository.upload(it.profileId, it.expireAt, it.reportable)
    }

    val message = uploadNotification?.message
    var sendPendingAck = true

    if (message == null) {
      openMainScreen()
    } else {

      when (messageDispatcher.sendDeeplink(message) as MessageCategory) {
        MessageCategory.NAVIGATION -> {
          // A false result from dispatch falls back to the main screen, so the user never lands on
          // an empty activity.
          val wasHandled = messageDispatcher.dispatch(message, this, SourceType.NOTIFICATION, true) as Boolean

          if (wasHandled) {
            finish()
          } else {
            openMainScreen()
          }
        }

        MessageCategory.BACKGROUND_TASK -> {
          messageDispatcher.dispatch(message, this, SourceType.NOTIFICATION, true)
          openMainScreen()
        }

        MessageCategory.BROWSER, MessageCategory.IN_APP -> {
          openMainScreen(true)
          // No acknowledgment is sent for these categories.
          sendPendingAck = false
        }

        MessageCategory.UNKNOWN -> {
          openMainScreen()
        }
      }
    }

    // Waiting runs only for a found notification whose category still allows the acknowledgment,
    // after the next screen has been started.
    if (uploadNotification == null || !sendPendingAck) return
    syncRepository.waitFor(uploadNotification.id)
  }

  private suspend fun openMainScreen(checkExtra: Boolean = false) {
    // Callers run on Dispatchers.IO, and startActivity and finish must run on the main thread.
    withContext(Dispatchers.Main) {
      val mainIntent = Intent(this@PushNotificationHandlerActivity, classResolver.resolveClass(-1001))
      val currentIntent = this@PushNotificationHandlerActivity.intent

      // When set, the original notification extras are copied so the main screen can act on the
      // message itself.
      if (checkExtra) {
        currentIntent.extras?.let { mainIntent.putExtras(it) }
      }

      startActivity(mainIntent)
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activity_push_notification_handler)
    ApNet.calc3()
    // getInt returns 0 for a missing key, so null arises only when the intent or its extras are
    // absent.
    val notificationId = intent?.extras?.getInt("notification-object-id")

    lifecycleScope.launch(Dispatchers.IO) {
      if (notificationId == null) {
        openMainScreen()
      } else {
        handleNotification(notificationId)
      }
    }
  }
}
