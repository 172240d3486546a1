package ir.welvotra.android.apdashboard.bridge

import android.app.Activity

/**
 * Opens what a drawer item of the older dashboard stands for; the app registers one handler, and
 * without one a tap only closes the drawer.
 */
abstract class DrawerLogicHandlerRegistry {

    abstract fun handle(itemId: Int, activity: Activity)

    companion object {
        @Volatile
        private var instance: DrawerLogicHandlerRegistry? = null

        @JvmStatic
        fun register(handler: DrawerLogicHandlerRegistry?) {
            instance = handler
        }

        @JvmStatic
        fun getInstance(): DrawerLogicHandlerRegistry? = instance
    }
}
