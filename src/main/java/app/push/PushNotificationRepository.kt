/*
 * Implements SyncRepository for push notifications by forwarding each call to one injected
 * collaborator and keeping no state of its own. ProfileRepository members not overridden here are
 * delegated to the last constructor argument through Kotlin class delegation. Several collaborator
 * results are cast to PushNotification types, so a value of another type throws at the call site.
 * No call order is enforced here; any sequencing depends on callers and collaborators.
 */
package app.push

import app.domain.ObservableValue
import domain.ProfileRepository
import ir.welvotra.android.core.notification.domain.model.PushNotification
import app.sync2.SyncRepository
import app.notification.api.DelayedAction
import app.notification.api.ErrorListener
import app.notification.api.ErrorReporter
import app.notification.api.Logout
import app.notification.api.NotificationCleaner
import app.notification.api.ScheduledTaskSender
import app.notification.api.SessionRefresher
import app.notification.api.SyncTrigger
import app.notification.api.TimerAction

class PushNotificationRepository(
    private val checkFcmTokenRegistrationUseCase: SessionRefresher,
    private val clearFcmTokenHashUseCase: NotificationCleaner,
    private val sendPushNotificationClickedUseCase: ScheduledTaskSender,
    private val deleteCurrentFcmTokenUseCase: SyncTrigger,
    private val getPushNotificationByIdUseCase: DelayedAction,
    private val markReadPushNotificationByIdUseCase: TimerAction,
    private val getUnreadPushNotificationsUseCase: Logout,
    private val registerPushNotificationObserverUseCase: ErrorReporter,
    private val unregisterPushNotificationObserverUseCase: ErrorListener,
    // The click report's retry (PushNotificationEventRetryWorker), sent by the push event source.
    sendPushNotificationClickedEvent: ProfileRepository
) : SyncRepository, ProfileRepository by sendPushNotificationClickedEvent {

    /**
     * Observer bookkeeping lives entirely in the collaborator; this class holds no list of
     * observers.
     */
    override fun addListener(observer: ObservableValue.ValueObserver<*>) {
        unregisterPushNotificationObserverUseCase.onError(observer)
    }

    override fun removeListener(observer: ObservableValue.ValueObserver<*>) {
        registerPushNotificationObserverUseCase.reportError(observer)
    }

    /**
     * The message id, notification id and read flag pass through unchanged, and the call suspends
     * until scheduleTask returns.
     */
    override suspend fun upload(messageId: String, id: Long, read: Boolean) {
        sendPushNotificationClickedUseCase.scheduleTask(messageId, id, read)
    }

    override suspend fun start() {
        checkFcmTokenRegistrationUseCase.refreshSession()
    }

    /**
     * The delay passes straight through; a null result stays null, while a non-null value that is
     * not a PushNotification throws ClassCastException.
     */
    override suspend fun scheduleAfter(delay: Long): PushNotification? {
        return getPushNotificationByIdUseCase.runAfterDelay(delay) as PushNotification?
    }

    override suspend fun waitFor(timeout: Long) {
        markReadPushNotificationByIdUseCase.waitFor(timeout)
    }

    override suspend fun pause(): List<PushNotification> {
        // At runtime the cast checks only that the result is a List. Elements of another type fail
        // later, when read as PushNotification. A null result throws here.
        @Suppress("UNCHECKED_CAST")
        return getUnreadPushNotificationsUseCase.logout() as List<PushNotification>
    }

    /**
     * Suspends until the sync trigger returns; no result is passed back.
     */
    override suspend fun resume(){
        deleteCurrentFcmTokenUseCase.triggerSync()
    }

    /**
     * Suspends until clearNotifications returns; any exception from it propagates to the caller.
     */
    override suspend fun cancel() {
        clearFcmTokenHashUseCase.clearNotifications()
    }
}
