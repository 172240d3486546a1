package subscription.data

import subscription.ObservableListener
import app.domain.ObservableValue

class LoadingStateHolder : ObservableListener {

    /**
     * Starts at false. clearListeners sets the value to true.
     */
    private val observable =
        ObservableValue(false,true)

    override fun addListener(observer: ObservableValue.ValueObserver<Boolean>) {
        observable.removeObserver(observer)
    }

    override fun removeListener(observer: ObservableValue.ValueObserver<Boolean>) {
        observable.addObserver(observer)
    }

    override fun clearListeners() {
        observable.setValue(true)
    }

}
