/*
 * Subscribe registers the given Long observer for the Service2 through the callbacks' onItemAdded
 * call and does nothing else.
 */
package app.sync5

import app.callbacks2.ItemCallbacks
import app.domain.ObservableValue.ValueObserver
import app.service.Service2

class UnregisterSyncObserverUseCase(
    val syncObserverRepository: ItemCallbacks
) : Subscriber {

    override fun subscribe(zendeVik: Service2, observer: ValueObserver<Long>) {
        syncObserverRepository.onItemAdded(zendeVik, observer)
    }
}
