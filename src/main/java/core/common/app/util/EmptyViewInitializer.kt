package core.common.app.util

import com.cyvirel.app.App

/**
 * The value the app keeps under a settings key (e.g. "mo", the user's mobile number), used to
 * pre-fill a page's empty field; null when none is kept.
 */
object EmptyViewInitializer {
    @JvmStatic
    fun create(key: String): String? = App.getComponent().getSettingsStore().getString(key)
}
