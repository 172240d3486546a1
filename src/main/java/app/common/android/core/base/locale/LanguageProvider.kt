package app.common.android.core.base.locale

import android.content.Context
import android.view.View

/** A context in the chosen language, and the direction and texts of that language for a view. */
interface LanguageProvider {
    fun getContext(): Context?

    fun applyToView(view: View)
}
