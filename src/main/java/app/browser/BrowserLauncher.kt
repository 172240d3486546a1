/*
 * Opens a caller-supplied url, configured through the nested builder that holds the url, theme
 * flag, toolbar colours and title choice. openUrl first checks that WebView can load.
 * openInCustomTab then looks for a browser that can both view the url and offer a CustomTabs
 * service. If it finds one, it builds a CustomTabsIntent with colour, share and title settings
 * plus extra flags, and launches it pinned to that package; otherwise the url goes to the
 * StandaloneWebView activity. When WebView is missing, a message dialog is shown instead. Every
 * step reads its settings live from the same builder instance.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.CookieManager
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.lifecycle.Logger2
import app.resources8.ColorRes
import app.resources8.StringIds
import app.dialog2.MessageDialog
import ir.welvotra.android.core.hybrid.standalone.StandaloneWebView

/**
 * The constructor is private, so launchers come only from BrowserLauncherBuilder.build(), which
 * passes the builder itself rather than a copy of its values.
 */
class BrowserLauncher private constructor(
    private val builder: BrowserLauncherBuilder
) {

    /**
     * Returns the package of the first app that can view the url and also
     * provides a CustomTabs service, or null when there is none.
     */
    fun findCustomTabsPackage(context: Context, url: Uri?): String? {
        val pm: PackageManager = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, url)
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity could reach.
        val resolvedActivityList: List<ResolveInfo> =
            pm.queryIntentActivities(activityIntent, PackageManager.MATCH_DEFAULT_ONLY)
        val serviceIntent = Intent()
        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
        // The first match wins, in the order the package manager lists them; e.g. if two browsers
        // view the url and only the second resolves the CustomTabs service action, the second's
        // package is returned.
        for (info in resolvedActivityList) {
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (pm.resolveService(serviceIntent, 0) != null) {
                return info.activityInfo.packageName
            }
        }
        return null
    }

    fun openInStandaloneWebView(context: Context, url: String) {
        val intent = Intent(context, StandaloneWebView::class.java)
        // The new-task flag lets this start from a non-activity context such as the application
        // context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("standalone_url", url)
        context.startActivity(intent)
    }

    private fun isWebViewAvailable(): Boolean {
        // Getting the cookie manager forces WebView to load, so any exception here is logged and
        // treated as WebView being unavailable.
        return try {
            CookieManager.getInstance()
            true
        } catch (e: Exception) {
            Logger2.logException(e)
            false
        }
    }

    fun openUrl() {
        // Nothing happens unless setUrl was given a non-blank value.
        if (builder.getUrl().isBlank())
            return

        val context = builder.getContext()

        // The fallback dialog appears only for FragmentActivity contexts, so other contexts get no
        // visible result when WebView is missing.
        if (isWebViewAvailable()) {
            openInCustomTab(context)
        } else
            showWebViewInstallDialog(context)
    }

    fun openInCustomTab(context: Context) {


        val uriToParse = builder.getUrl()
        val uri = Uri.parse(uriToParse)
        val packageName = findCustomTabsPackage(context, uri)

        // Null means no viewer also offers a CustomTabs service, so the url is opened in the
        // in-app WebView activity instead.
        if (packageName == null) {
            openInStandaloneWebView(context, uriToParse)
            return
        }

        buildCustomTabsIntent(context).let {
            // Setting the package sends the tab to the browser found above rather than to a
            // chooser or the default handler.
            it.intent.setPackage(packageName)
            it.launchUrl(context, uri)
        }
    }

    fun buildCustomTabsIntent(context: Context): CustomTabsIntent {

        // The default settings are built first, then the extras are added to the wrapped Intent
        // before it is returned.
        val intent = buildDefaultCustomTabsIntent(context)

        return applyCustomTabsExtras(context, intent)
    }

    private fun buildDefaultCustomTabsIntent(context: Context): CustomTabsIntent {
        val isDark = builder.getDarkTheme()
        val builder = CustomTabsIntent.Builder().apply {

            // turning off the share state for chromium based browsers
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)

            // showing page title
            setShowTitle(this@BrowserLauncher.builder.getShowTitle())

            // using the theme color for both toolbars
            val params = CustomTabColorSchemeParams.Builder().apply {
                val color = ContextCompat.getColor(
                    context,
                    if (isDark) ColorRes._6dp_2c else ColorRes.white
                )
                // Each caller colour overrides the theme colour on its own; e.g. with dark theme
                // and only setToolbarColor(c), the toolbar uses c and the secondary toolbar uses
                // the dark resource colour.
                setToolbarColor(this@BrowserLauncher.builder.getToolbarColor() ?: color)
                setSecondaryToolbarColor(this@BrowserLauncher.builder.getSecondaryToolbarColor() ?: color)
            }.build()
            setDefaultColorSchemeParams(params)
        }
        return builder.build()
    }

    private fun showWebViewInstallDialog(context: Context) {
        // Showing the dialog needs a fragment manager, which only a FragmentActivity provides
        // here.
        if (context is FragmentActivity) {
            val msgDialog = MessageDialog.build(
                9,
                context.getString(StringIds.ap_general_attention),
                context.getString(StringIds.ap_general_install_webview_hint_desc),
                context.getString(StringIds.ap_general_confirm),
            )
            msgDialog.show(context.supportFragmentManager, "")
        }
    }


    /**
     * The extras are put on the wrapped Intent, so they travel to the browser when launchUrl
     * starts it.
     */
    private fun applyCustomTabsExtras(context: Context, intent: CustomTabsIntent): CustomTabsIntent {

        // disable automatic download button
        intent.intent.putExtra(
            "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON",
            true
        )
        // disable automatic star (Add to Book Mark) button
        intent.intent.putExtra(
            "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON",
            true
        )

        // always use its own referrer
        intent.intent.putExtra(
            "android.intent.extra.REFERRER_NAME",
            "android-app://${context.packageName}"
        )

        // setting url to load
        intent.intent.data = Uri.parse(builder.getUrl())

        return intent
    }


    /**
     * Every setter returns this so calls can chain before build(); the getters are internal and
     * meant for the launcher.
     */
    class BrowserLauncherBuilder(
        private val context: Context,
    ) {
        private var url: String = ""
        /**
         * Dark theme and a shown title are the defaults unless changed.
         */
        private var darkTheme = true
        /** A caller's own toolbar colours and title choice; unset colours are the theme's. */
        private var toolbarColor: Int? = null
        private var secondaryToolbarColor: Int? = null
        private var showTitle = true


        fun setUrl(value: String): BrowserLauncherBuilder {
            this.url = value
            return this
        }

        fun setDarkTheme(value: Boolean): BrowserLauncherBuilder {
            this.darkTheme = value
            return this
        }

        internal fun getContext(): Context {
            return context
        }

        internal fun getUrl(): String {
            return url
        }

        internal fun getDarkTheme(): Boolean {
            return darkTheme
        }

        fun setToolbarColor(value: Int): BrowserLauncherBuilder {
            this.toolbarColor = value
            return this
        }

        fun setSecondaryToolbarColor(value: Int): BrowserLauncherBuilder {
            this.secondaryToolbarColor = value
            return this
        }

        fun setShowTitle(value: Boolean): BrowserLauncherBuilder {
            this.showTitle = value
            return this
        }

        internal fun getToolbarColor(): Int? = toolbarColor

        internal fun getSecondaryToolbarColor(): Int? = secondaryToolbarColor

        internal fun getShowTitle(): Boolean = showTitle


        /**
         * Each launcher keeps this same builder, so setter calls made after build() change what
         * that launcher opens.
         */
        fun build(): BrowserLauncher {
            return BrowserLauncher(this)
        }
    }

    companion object {

    }
}
