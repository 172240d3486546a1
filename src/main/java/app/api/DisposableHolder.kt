/*
 * Keeps the latest Disposable in an atomic reference and replaces any earlier one without
 * disposing it.
 */
package app.api

import app.registration3.Disposable
import java.util.concurrent.atomic.AtomicReference

class DisposableHolder : DisposableSink {
    private val disposableRef = AtomicReference<Disposable?>()

    fun setDisposable(disposable: Disposable) {
        disposableRef.set(disposable)
    }
}
