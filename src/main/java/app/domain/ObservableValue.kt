/*
 * Holds a nullable value and pushes every set value synchronously to its current observers.
 */
package app.domain

import java.util.concurrent.atomic.AtomicBoolean

class ObservableValue<T>(private var value: T?, observed: Boolean) {

    private val observers = ArrayList<ValueObserver<T>>()
    private val hasObservers = AtomicBoolean(observed)

    fun addObserver(observer: ValueObserver<T>) {
        observers.add(observer)
        // Deliver a value that was set while nobody was observing
        if (hasObservers.compareAndSet(false, true)) {
            observer.onChanged(value)
        }
    }

    fun setValue(value: T?) = dispatchValue(value)

    fun removeObserver(observer: ValueObserver<T>) {
        observers.remove(observer)
    }

    fun dispatchValue(value: T?) {
        this.value = value
        // With no observers this stays false, so the first later addObserver gets the value;
        // looping over a copy lets observers add or remove themselves during onChanged.
        hasObservers.set(observers.isNotEmpty())
        for (observer in observers.toList()) {
            observer.onChanged(value)
        }
    }

    fun interface ValueObserver<T> {
        fun onChanged(value: T?)
    }
}
