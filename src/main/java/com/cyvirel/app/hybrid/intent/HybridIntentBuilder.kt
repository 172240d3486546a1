package com.cyvirel.app.hybrid.intent

import android.content.Context
import android.content.Intent
import com.cyvirel.app.hybrid.HybridActivity

/**
 * Builds the intent of the app's hybrid screen (HybridActivity) for a web page: the host type, the
 * page title, the page ("activity") and whether it is shown full screen, under the keys the hybrid
 * screen reads (as hybrid.HybridNavigator sends them).
 */
class HybridIntentBuilder {
    private var type: Int = 0
    private var title: String? = null
    private var page: String? = null
    private var fullScreen: Boolean = false

    fun setType(type: Int): HybridIntentBuilder = apply { this.type = type }

    fun setTitle(title: String?): HybridIntentBuilder = apply { this.title = title }

    fun setPage(page: String?): HybridIntentBuilder = apply { this.page = page }

    fun setFullScreen(fullScreen: Boolean?): HybridIntentBuilder = apply { this.fullScreen = fullScreen ?: false }

    fun build(context: Context?): Intent? {
        if (context == null) return null
        return Intent(context, HybridActivity::class.java).apply {
            putExtra("help_id", 0)
            putExtra("page_title", title)
            putExtra("activity", page)
            putExtra("hostType", type)
            putExtra("full_screen", fullScreen)
            putExtra("zoom", false)
        }
    }
}
