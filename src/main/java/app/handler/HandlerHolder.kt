/*
 * Keeps one nullable object in an atomic reference; getHandler throws if called before the first
 * setHandler, because the field is lateinit.
 */
package app.handler

import java.util.concurrent.atomic.AtomicReference

abstract class HandlerHolder {
    private lateinit var handler: AtomicReference<Any?>

    fun getHandler(): Any? {
        return handler.get()
    }

    fun setHandler(o: Any?) {
        handler = AtomicReference<Any?>(o)
    }
}
