package app.lifecycle3

import androidx.lifecycle.Observer

public class EventObserver<T>(private val handler: (value: T) -> Unit) : Observer<OneShotEvent<T>?> {

    fun dispatch(value: OneShotEvent<T>) {
        // An already consumed event, or null content, never reaches the handler.
        value.consume()?.let {
            handler(it)
        }
    }

    override fun onChanged(t: OneShotEvent<T>?) {
        // A null value (a stream cleared before its next event) carries no event.
        t?.let(::dispatch)
    }
}
