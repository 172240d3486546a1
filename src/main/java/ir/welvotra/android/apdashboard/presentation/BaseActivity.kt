package ir.welvotra.android.apdashboard.presentation

import ir.welvotra.android.apdashboard.bridge.NotificationManager
import ir.welvotra.android.core.i18n.LocalizedActivity

/**
 * Base of the older dashboard's host: a localized screen that takes the notification manager's
 * callbacks and is injected by the activity component once its context is available.
 */
abstract class BaseActivity : LocalizedActivity(), NotificationManager.Listener {

    /** Injects the older dashboard's screens (the activity component implements it). */
    interface Injector {
        fun inject(activity: BaseActivity)
    }

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        (generatedComponent() as Injector).inject(this)
    }

    /** Whether back leaves the screen; a screen that handles back itself answers false. */
    open fun isBackEnabled(): Boolean = true
}
