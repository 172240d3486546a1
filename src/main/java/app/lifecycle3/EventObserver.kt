package app.lifecycle3

import androidx.lifecycle.Observer

public class EventObserver(private val handler: (value: Any) -> Unit) : Observer<OneShotEvent> {

    fun dispatch(value: OneShotEvent) {
        // An already consumed event, or null content, never reaches the handler.
        value.consume()?.let {
            handler(it)
        }
    }

    override fun onChanged(t: OneShotEvent) {
        dispatch(t)
    }
}
