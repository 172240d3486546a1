/*
 * Static helpers, visible to Java through @JvmStatic, that save the sync services to a repository,
 * wrap lambdas as value observers and build sync requests.
 */
package sync2

import app.data.items.ItemRepository
import app.domain.ObservableValue
import app.service.Service2
import app.service.SyncDataRequest
import app.service.SyncDataResult
import ir.welvotra.android.core.sync.domain.model.RequestMode

/** The sync requests the screens and services make; Java and Kotlin callers name it SyncRequests. */
object SyncRequests {

    @JvmStatic
    suspend fun runSyncSteps(repository: ItemRepository) {
        // Each save is awaited before the next starts, so the three services are always stored in
        // this fixed order.
        repository.saveItem(Service2.Dashboard)
        repository.saveItem(Service2.AllServices)
        repository.saveItem(Service2.Categories)
    }

    @JvmStatic
    fun createCallback(action: (SyncDataResult) -> Unit) =
        object : ObservableValue.ValueObserver<SyncDataResult> {
            fun handle(result: SyncDataResult?) {
                // Null updates are dropped, so action only ever receives non-null results.
                result?.let(action)
            }

            override fun onChanged(value: SyncDataResult?) = handle(value)
        }

    @JvmStatic
    @JvmOverloads
    fun createRequest(service: Service2, mode: RequestMode = RequestMode.DEFAULT) =
        SyncDataRequest(service, mode)
}
