package core.android.app.base.browser.tab

import android.app.Activity
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

/** A web page opened in a Custom Tab over [activity], with the title and toolbar colours it was built with. */
class CustomTab private constructor(
    private val activity: Activity,
    private val url: String,
    private val intent: CustomTabsIntent
) {

    fun open() {
        intent.launchUrl(activity, Uri.parse(url))
    }

    class Builder(private val activity: Activity) {
        private var url = ""
        private var showTitle = false
        private val colors = CustomTabColorSchemeParams.Builder()

        fun setUrl(url: String) = apply { this.url = url }

        fun setShowTitle(showTitle: Boolean) = apply { this.showTitle = showTitle }

        fun setToolbarColor(@ColorInt color: Int) = apply { colors.setToolbarColor(color) }

        fun setSecondaryToolbarColor(@ColorInt color: Int) = apply { colors.setSecondaryToolbarColor(color) }

        fun build(): CustomTab = CustomTab(
            activity, url,
            CustomTabsIntent.Builder().setShowTitle(showTitle).setDefaultColorSchemeParams(colors.build()).build()
        )
    }
}
