package core.android.app.base.browser.tab

import android.app.Activity
import androidx.annotation.ColorInt
import app.browser.BrowserLauncher

/**
 * A web page opened over [activity] (the other flavour's name for it): hands on to the app's
 * [BrowserLauncher], which opens it in a Custom Tab with the app's toolbar, or in its own web view.
 */
class CustomTab private constructor(private val launcher: BrowserLauncher) {

    fun open() {
        launcher.openUrl()
    }

    /** The page's title and toolbar colours are handed on to the launcher (unset colours: its light toolbar). */
    class Builder(private val activity: Activity) {
        private val launcher = BrowserLauncher.BrowserLauncherBuilder(activity).setDarkTheme(false)

        fun setUrl(url: String) = apply { launcher.setUrl(url) }

        fun setShowTitle(showTitle: Boolean) = apply { launcher.setShowTitle(showTitle) }

        fun setToolbarColor(@ColorInt color: Int) = apply { launcher.setToolbarColor(color) }

        fun setSecondaryToolbarColor(@ColorInt color: Int) = apply { launcher.setSecondaryToolbarColor(color) }

        fun build(): CustomTab = CustomTab(launcher.build())
    }
}
