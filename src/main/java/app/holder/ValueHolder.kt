/*
 * Exposes a value kept in an AtomicReference. Reading before any assignment throws, because
 * handler is lateinit, and each assignment installs a new reference object.
 */
package app.holder

import java.util.concurrent.atomic.AtomicReference

abstract class ValueHolder {
    protected lateinit var handler: AtomicReference<Any?>

    var value: Any?
        get() = handler.get()
        set(value) { handler = AtomicReference(value) }
}
