@file:JvmName("SyncRequests")

package sync2

import app.data.items.ItemRepository
import app.domain.ObservableValue
import app.service.Service2
import app.service.SyncDataRequest
import app.service.SyncDataResult
import ir.welvotra.android.core.sync.domain.model.RequestMode

/**
 * Each save suspends until done, so the three items are saved strictly in this order.
 */
suspend fun runSyncSteps(repository: ItemRepository) {
    repository.saveItem(Service2.Dashboard)
    repository.saveItem(Service2.AllServices)
    repository.saveItem(Service2.Categories)
}

fun createCallback(action: (SyncDataResult) -> Unit) =
    object : ObservableValue.ValueObserver<SyncDataResult> {
        fun handle(result: SyncDataResult?) {
            // Null values are dropped, so the action only ever sees a result.
            result?.let(action)
        }

        override fun onChanged(value: SyncDataResult?) = handle(value)
    }

fun Service2.createRequest(mode: RequestMode = RequestMode.DEFAULT) =
    SyncDataRequest(this, mode)
