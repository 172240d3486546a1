package wallet.app.android.feature.registration.analytics

import android.os.Bundle

/** The registration pages' analytics: their events go to the app's analytics. */
fun interface Analytics {
    fun logEvent(name: String, data: Bundle)
}
