package util

import app.base.LanguageManager
import app.base.isPersian

/** Language checks for the older screens, over the app's language manager. */
object LanguageUtils {

    @JvmStatic
    fun isPersian(language: LanguageManager): Boolean = language.isPersian()
}
