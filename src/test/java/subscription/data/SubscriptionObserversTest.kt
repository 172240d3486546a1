package subscription.data

import app.domain.ObservableValue
import app.subscription2.SubscriptionControllerImpl
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.core.subscription.domain.model.Subscription
import ir.welvotra.android.registration.runMainTasksUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's subscription service: an observer added with addListener (as the dashboard pages do
 * in onCreate) hears when a new subscription is saved (as an applied config does).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionObserversTest {

    @Test
    fun anAddedObserverHearsASavedSubscription() {
        val subscriptions = EasyPaymentApp.getInstance().subscriptionRepository.get() as SubscriptionControllerImpl
        val heard = mutableListOf<Boolean?>()
        subscriptions.addListener(ObservableValue.ValueObserver<Boolean> { heard += it })

        var saved = false
        CoroutineScope(Dispatchers.IO).launch {
            subscriptions.saveSubscription(Subscription(7, 1, 1_760_000_000_000, 1_790_000_000_000))
            saved = true
        }
        runMainTasksUntil { saved }

        assertEquals(listOf<Boolean?>(true), heard)
    }
}
