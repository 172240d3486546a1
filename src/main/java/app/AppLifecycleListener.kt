/*
 * Hooks for app start and moves to foreground or background; each defaults to doing nothing.
 */
package app

import android.app.Activity
import android.content.Context

interface AppLifecycleListener {
    fun onCreate(context: Context) {}
    fun onForeground(activity: Activity) {}
    fun onBackground(activity: Activity) {}
    fun onForegroundReturned(activity: Activity, timestamp: Long) {}
}
