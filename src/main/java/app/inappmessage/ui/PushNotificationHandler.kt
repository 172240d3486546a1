/*
 * Handles a push notification the user opened. It cancels the system notification, then on an IO
 * coroutine waits on the sync repository and classifies the message's deeplink. Depending on the
 * category, it either dispatches the deeplink or shows a popup on the main thread. initialize must
 * run first; until then both repositories are null, every call on them is skipped, and the when
 * falls to its else branch. Confirming the detail popup uploads the notification's data and then
 * dispatches the deeplink.
 */
package app.inappmessage.ui

import androidx.lifecycle.lifecycleScope
import app.base.getString
import app.locator.ServiceLocator
import app.dialog2.NotificationPopup
import app.message4.MessageDispatcher
import app.resources14.StringResources
import support.BaseSupportActivity
import app.sync2.SyncRepository
import app.util2.cancelNotification
import ir.welvotra.android.core.message.domain.model.MessageCategory
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.domain.model.PushNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushNotificationHandler {

    /**
     * Both fields stay null until initialize runs; every use goes through ?., so calls made before
     * then are skipped rather than failing.
     */
    private var messageRepository: MessageDispatcher? = null
    private var profileRepository: SyncRepository? = null

    fun handlePushNotification(
        activity: BaseSupportActivity,
        pushNotification: PushNotification,
        handleBrowsersByDispatcher: Boolean
    ) {
        // The id is narrowed with toInt and cancelled synchronously, before the coroutine starts.
        activity.cancelNotification(pushNotification.id.toInt())

        activity.lifecycleScope.launch(
            context = Dispatchers.IO
        ) {
            // Suspends until waitFor returns for this notification id, so classification only
            // happens after it.
            profileRepository?.waitFor(pushNotification.id)

            // A notification with no message only gets the plain popup, showing title and body
            // with no confirm action.
            val deeplink = pushNotification.message
                ?: return@launch showMessage(activity, pushNotification)

            // A null result from sendDeeplink (which includes having no dispatcher) or any
            // unlisted category falls through to the plain popup.
            when (messageRepository?.sendDeeplink(deeplink)) {
                MessageCategory.IN_APP -> {
                    messageRepository?.dispatch(
                        deeplink,
                        activity,
                        SourceType.NOTIFICATION,
                        true
                    )
                }
                MessageCategory.BROWSER -> {
                    // Browser links are dispatched straight away only when the caller asks for it;
                    // otherwise the user must confirm through the detail popup first.
                    if (handleBrowsersByDispatcher) {
                        messageRepository?.dispatch(
                            deeplink,
                            activity,
                            SourceType.NOTIFICATION,
                            true
                        )
                    } else {
                        showDetails(activity, pushNotification)
                    }
                }
                MessageCategory.NAVIGATION -> {
                    showDetails(activity, pushNotification)
                }
                else -> showMessage(activity, pushNotification)
            }
        }
    }

    /**
     * Call this before handlePushNotification; calling it again replaces both references.
     */
    fun initialize(activity: BaseSupportActivity) {
        val repository: RepositoryProvider = ServiceLocator
            .get(activity, RepositoryProvider::class.java)
        messageRepository = repository.getMessageHandler()
        profileRepository = repository.getProfileRepository()
    }

    private suspend fun showDetails(
        activity: BaseSupportActivity,
        pushNotification: PushNotification
    ) {
        // The caller runs on Dispatchers.IO, so the popup is switched to the main thread.
        withContext(Dispatchers.Main) {
            NotificationPopup.show(
                activity = activity,
                title = pushNotification.title,
                description = pushNotification.body,
                buttonText = pushNotification.actionButtonTitle
                    ?: getString(StringResources.ap_general_view_details),
                onConfirm = {
                    saveNotification(activity, pushNotification)
                }
            )
        }
    }

    private suspend fun showMessage(
        activity: BaseSupportActivity,
        pushNotification: PushNotification
    ) {
        withContext(Dispatchers.Main) {
            NotificationPopup.show(
                activity = activity,
                title = pushNotification.title,
                description = pushNotification.body
            )
        }
    }

    /**
     * Runs from the popup's confirm callback and launches its own IO coroutine in the activity's
     * lifecycle scope.
     */
    private fun saveNotification(
        activity: BaseSupportActivity,
        pushNotification: PushNotification
    ) {
        activity.lifecycleScope.launch(
            context = Dispatchers.IO
        ) {
            profileRepository?.upload(
                pushNotification.profileId,
                pushNotification.expireAt,
                pushNotification.reportable
            )
            // Dispatch runs after upload returns, in the same coroutine, and only when the
            // notification carries a message.
            pushNotification.message?.let {
                messageRepository?.dispatch(
                    it,
                    activity,
                    SourceType.NOTIFICATION,
                    true
                )
            }
        }
    }

    /**
     * Resolved through ServiceLocator in initialize.
     */
    interface RepositoryProvider {
        fun getMessageHandler(): MessageDispatcher
        fun getProfileRepository(): SyncRepository
    }

}
