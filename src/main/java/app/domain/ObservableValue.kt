package app.domain

import java.util.concurrent.atomic.AtomicBoolean

class ObservableValue(private var value: Any?, observed: Boolean) {

    private val observers = ArrayList<ValueObserver>()
    /**
     * Passing observed as false makes the first observer receive the initial value.
     */
    private val hasObservers = AtomicBoolean(observed)

    fun addObserver(observer: ValueObserver) {
        observers.add(observer)
        // Deliver a value that was set while nobody was observing
        if (hasObservers.compareAndSet(false, true)) {
            observer.onChanged(value)
        }
    }

    fun setValue(value: Any?) = dispatchValue(value)

    fun removeObserver(observer: ValueObserver) {
        observers.remove(observer)
    }

    fun dispatchValue(value: Any?) {
        this.value = value
        // With no observers the flag clears, so the next added observer replays this value.
        hasObservers.set(observers.isNotEmpty())
        for (observer in observers) {
            observer.onChanged(value)
        }
    }

    fun interface ValueObserver {
        fun onChanged(value: Any?)
    }
}
