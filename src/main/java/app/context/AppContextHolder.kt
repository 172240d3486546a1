/*
 * Keeps the Context given to onCreate in a companion field and exposes it read-only. The context
 * is null until onCreate has run.
 */
package app.context

import android.content.Context
import app.AppLifecycleListener

/**
 * Holds the application context.
 */
internal class AppContextHolder : AppLifecycleListener {
    override fun onCreate(context: Context) {
        Companion.appContext = context
    }

    companion object {
        private var appContext: Context? = null

        val context: Context? get() = appContext
    }
}
