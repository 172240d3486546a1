/*
 * Publish registers the given Boolean observer for the Service2 through the callbacks'
 * onItemRemoved call, with no checks of its own.
 */
package app.sync5

import app.callbacks2.ItemCallbacks
import app.domain.ObservableValue.ValueObserver
import app.service.Service2

class RegisterSyncObserverUseCase(
    val syncObserverRepository: ItemCallbacks
) : Notifier {

    override fun publish(zendeVik: Service2, observer: ValueObserver<Boolean>) {
        syncObserverRepository.onItemRemoved(zendeVik, observer)
    }
}
