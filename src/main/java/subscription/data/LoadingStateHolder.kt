/*
 * Adapts an ObservableValue of Boolean to the ObservableListener interface. Observers are cast
 * unchecked to Boolean observers, and clearListeners sets the value to true instead of removing
 * any observer.
 */
package subscription.data

import subscription.ObservableListener
import app.domain.ObservableValue

class LoadingStateHolder : ObservableListener {

    private val observable =
        ObservableValue(false,true)

    @Suppress("UNCHECKED_CAST")
    override fun addListener(observer: ObservableValue.ValueObserver<*>) {
        observable.addObserver(observer as ObservableValue.ValueObserver<Boolean>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeListener(observer: ObservableValue.ValueObserver<*>) {
        observable.removeObserver(observer as ObservableValue.ValueObserver<Boolean>)
    }

    override fun clearListeners() {
        observable.setValue(true)
    }

}
