/*
 * Records the display density when the app is created, so code without a Context can read it
 * through screenDensity.
 */
package app.resources14

import android.content.Context
import app.AppLifecycleListener

class ScreenDensity : AppLifecycleListener {

    override fun onCreate(context: Context) {
        density = context.resources.displayMetrics.density
    }

    companion object {
        /**
         * Stays 1 until onCreate runs.
         */
        private var density = 1f

        val screenDensity: Float
            get() = density
    }
}
