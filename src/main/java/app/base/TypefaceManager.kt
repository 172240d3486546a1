/*
 * Preloads one Typeface per enabled language from the assets file named by each config's font, and
 * applies the current language's face to a view tree. Languages whose font fails to load, and
 * codes not in the list at all, get the fallback face.
 */
package app.base

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class TypefaceManager(

    context: Context,
    private val languageManager: LanguageManager
) {
    private val typefaces = mutableMapOf<String, Typeface?>()
    /**
     * Loaded eagerly, so the fallback asset must exist or construction throws.
     */
    private val fallbackTypeface = Typeface.createFromAsset(context.assets, "fonts/droidsans.ttf")

    init {
        languageManager.getLanguages().forEach { config ->
            try {
                typefaces[config.language] =
                    Typeface.createFromAsset(
                        context.assets,
                        String.format("fonts/%s.ttf", config.font)
                    )
            } catch (e: Exception) {
            }
        }
    }

    fun getTypefaceFor(languageCode: String = languageManager.currentLanguage): Typeface =
        typefaces[languageCode] ?: fallbackTypeface

    fun getCurrentTypeface(): Typeface =
        getTypefaceFor()

    /**
     * Recurses through ViewGroups setting only TextViews; other views and null are left alone.
     */
    fun applyTypeface(view: View?, typeface: Typeface = getCurrentTypeface()) {
        when (view) {
            is TextView -> view.typeface = typeface
            is ViewGroup -> for (i in 0 until view.childCount) applyTypeface(
                view.getChildAt(i),
                typeface
            )
        }
    }

    companion object
}
