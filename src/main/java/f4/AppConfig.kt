package f4

import android.graphics.Typeface
import android.view.View
import app.base.LanguageManager
import app.base.TypefaceManager
import app.di2.AppDependencyProvider
import com.cyvirel.app.App
import app.locator.ServiceLocator

/**
 * The older travel pages' reach into the app component: the app's language and its typefaces
 * (a language's typeface applied to a view).
 */
object AppConfig {
    fun component(): Component = Component

    object Component {
        fun lang(): LanguageManager = App.lang()

        fun fontHelper(): FontHelper = FontHelper(
            ServiceLocator.get(App.getAppContext(), AppDependencyProvider.Component::class.java).getTypefaceManager()
        )
    }

    class FontHelper(private val typefaceManager: TypefaceManager) {
        fun typefaceFor(languageCode: String): Typeface = typefaceManager.getTypefaceFor(languageCode)

        fun applyTypeface(view: View?, typeface: Typeface) = typefaceManager.applyTypeface(view, typeface)
    }
}
