package qi

import app.base.isPersian
import app.base.LanguageManager

/** The older pages' calendar choice: Persian dates when the app speaks Persian. */
object CalendarUtils {
    fun isPersian(languageManager: LanguageManager): Boolean = languageManager.isPersian()
}
