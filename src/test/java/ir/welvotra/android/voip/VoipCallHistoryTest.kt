package ir.welvotra.android.voip

import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.voip.domain.model.VoipCallHistoryGroup
import ir.welvotra.android.voip.domain.model.VoipCallHistoryStatus
import ir.welvotra.android.voip.presentation.history.VoipCallHistoryViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.CallHistoryUseCase
import usecase.TableInsertObserverUseCase

/**
 * The call history page's list over the app's calls: the first page shows the newest 50 calls, a
 * call made meanwhile goes on top, and the next page then adds the older calls, each call shown once.
 */
@RunWith(RobolectricTestRunner::class)
class VoipCallHistoryTest {
    @Test
    fun theNextPageAfterANewCallShowsEveryCallOnce() {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val calls = component.getVoipRepository()
        repeat(60) { calls.addHistory("0912000%04d".format(it), VoipCallHistoryStatus.MISS_CALL) }
        val model = VoipCallHistoryViewModel(component.getApplication(), CallHistoryUseCase(calls),
            TableInsertObserverUseCase(calls), component.getLanguageManager(), Dispatchers.Unconfined)
        fun shown() = model.items.value.filterIsInstance<VoipCallHistoryGroup.Item>().map { it.history.id }

        model.loadCallHistory()
        runMainTasksUntil { shown().size == 50 && !model.getIsLoading() }
        calls.addHistory("09129999999", VoipCallHistoryStatus.MISS_CALL)
        runMainTasksUntil { shown().size == 51 }
        model.loadNextPage()
        runMainTasksUntil { shown().size > 51 && !model.getIsLoading() }

        assertEquals((61L downTo 1L).toList(), shown())
    }
}
