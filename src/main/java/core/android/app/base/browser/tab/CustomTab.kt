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

    /** The page's title and toolbar colours are the launcher's own (the app's light toolbar, title shown). */
    class Builder(private val activity: Activity) {
        private var url = ""

        fun setUrl(url: String) = apply { this.url = url }

        fun setShowTitle(showTitle: Boolean) = this

        fun setToolbarColor(@ColorInt color: Int) = this

        fun setSecondaryToolbarColor(@ColorInt color: Int) = this

        fun build(): CustomTab = CustomTab(
            BrowserLauncher.BrowserLauncherBuilder(activity).setUrl(url).setDarkTheme(false).build()
        )
    }
}
