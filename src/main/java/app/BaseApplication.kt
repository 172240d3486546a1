/*
 * Tracks whether any activity is started and fans app-level events out to the subclass's
 * listeners, swallowing each listener's exceptions so one failure never skips the rest. On
 * creation it registers an activity tracker and calls each listener's onCreate. The tracker counts
 * started activities. The first start sets the foreground flag and sends either a plain foreground
 * event or, after an earlier background, a returned event with the background time. The last stop,
 * unless caused by a configuration change, clears the flag and records that time.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import app.config.FlagListener
import app.core.values.ValueProvider
import reflection.ClassResolver
import sync.state.DataWiper

abstract class BaseApplication : MultiDexApplication() {

    /**
     * Must be assigned before the first activity is created, because the tracker reads it in
     * onActivityCreated and onActivityStarted and a lateinit read before assignment throws.
     */
    lateinit var setApplicationForegroundUseCase: FlagListener

    abstract fun getNavigationComponent(): ValueProvider

    abstract fun getDependencyGraph(): DatabaseSpec

    abstract fun getStorageComponent(): DataWiper

    abstract fun getNetworkComponent(): ClassResolver


    abstract val lifecycleListeners: List<AppLifecycleListener>

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityTracker())
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // A failing listener must not stop the others
        lifecycleListeners.forEach {
            try {
                it.onCreate(this)
            } catch (e: Exception) {
            }
        }

    }


    private inner class ActivityTracker : Application.ActivityLifecycleCallbacks {

        /**
         * Number of activities between onStart and onStop; 0 means no activity is visible.
         */
        private var startedCount = 0

        /**
         * Set on every stop and left unchanged on start, so it still reflects the last stop when
         * the next activity starts.
         */
        private var changingConfigurations = false

        /**
         * Null until the app first goes to the background, and cleared again once a return has
         * been reported.
         */
        private var backgroundTimestamp: Long? = null

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Creating an activity whose class carries ConfigAnnotation sets the flag already,
            // before its onStart runs.
            if(activity::class.java.isAnnotationPresent(ConfigAnnotation::class.java)) {
                setApplicationForegroundUseCase.onFlagChanged(true)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount == 1 && !changingConfigurations) {
                setApplicationForegroundUseCase.onFlagChanged(true)
                val timestamp = backgroundTimestamp
                if (timestamp != null) {
                    notifyForegroundReturned(activity, timestamp)
                    backgroundTimestamp = null
                } else {
                    notifyForeground(activity)
                }
            }
        }

        override fun onActivityResumed(activity: Activity) = Unit

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) {
            // Read before the count drops. Rotating the only activity: its stop sees true, so
            // reaching 0 does not mark the app as backgrounded. The recreated instance then starts
            // at 1, and the flag is still true, so no foreground event fires either.
            changingConfigurations = activity.isChangingConfigurations
            startedCount--
            if (startedCount == 0 && !changingConfigurations) {
                setApplicationForegroundUseCase.onFlagChanged(false)
                // Wall-clock milliseconds, later handed to onForegroundReturned.
                backgroundTimestamp = System.currentTimeMillis()
                notifyBackground(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit
    }


    /**
     * Open so subclasses can change delivery; the default loop isolates each listener with its own
     * try.
     */
    open fun notifyForegroundReturned(activity: Activity, timestamp: Long) {
        lifecycleListeners.forEach {
            try {
                it.onForegroundReturned(activity, timestamp)
            } catch (e: Exception) {
            }
        }
    }

    open fun notifyBackground(activity: Activity) {
        lifecycleListeners.forEach {
            try {
                it.onBackground(activity)
            } catch (e: Exception) {
            }
        }
    }

    open fun notifyForeground(activity: Activity) {
        lifecycleListeners.forEach {
            try {
                it.onForeground(activity)
            } catch (e: Exception) {
            }
        }
    }
}
