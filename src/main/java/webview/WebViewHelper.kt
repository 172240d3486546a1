package webview

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebViewDatabase

/**
 * Clears what the app's web views keep between sessions, for a session wipe: cookies, web storage
 * (local storage, IndexedDB, application caches) and saved form and HTTP-auth data.
 */
object WebViewHelper {

    @JvmStatic
    fun clearData(context: Context) {
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
        WebStorage.getInstance().deleteAllData()
        WebViewDatabase.getInstance(context).apply {
            clearFormData()
            clearHttpAuthUsernamePassword()
        }
    }
}
