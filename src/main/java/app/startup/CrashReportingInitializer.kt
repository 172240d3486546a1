package app.startup

import android.content.Context
import app.AppLifecycleListener
import app.logging.UserIdTracker
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Initializes crash reporting components: Firebase, Crashlytics, and user ID tracking.
 */
class CrashReportingInitializer(
    private val startTime: Long?,
    private val scope: CoroutineScope
) : AppLifecycleListener {
    override fun onCreate(context: Context) {
        // onCreate returns without waiting for this work, so Firebase may not be ready when it
        // does.
        this.scope.launch {
            // Each step has its own try, so a failure in one still lets the later ones run;
            // failures are dropped silently.
            try {
                FirebaseApp.initializeApp(context)
            } catch (e: Exception) {
            }
            try {
                FirebaseCrashlytics.getInstance()
            } catch (e: Exception) {
            }
            try {
                UserIdTracker.INSTANCE.updateUserId(startTime)
            } catch (e: Exception) {
            }
        }
    }
}
