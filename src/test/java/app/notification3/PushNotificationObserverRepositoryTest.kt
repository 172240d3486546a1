package app.notification3

import app.domain.ObservableValue
import ir.welvotra.android.core.notification.domain.model.PushNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A received push reaches the observers added, and no longer one that was removed. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationObserverRepositoryTest {

    @Test
    fun displayReachesAddedObserversOnly() {
        val repository = PushNotificationObserverRepository()
        val seen = ArrayList<PushNotification?>()
        val observer = ObservableValue.ValueObserver<PushNotification> { seen.add(it) }
        repository.handleAction(observer)

        val first = notification(1)
        repository.display(first)
        repository.handleDismiss(observer)
        repository.display(notification(2))

        assertEquals(listOf(first), seen)
    }

    private fun notification(id: Long) =
        PushNotification(id, "p1", "ap", "title $id", null, Long.MAX_VALUE, null, null, null, false)
}
