/*
 * Holds a message's source type, text, timestamp and icon, title and color resource ids in
 * nullable mutable fields, all null until set, and resolves theme attributes to resource ids.
 */
package app.message

import android.content.Context
import android.util.TypedValue
import androidx.lifecycle.ViewModel
import ir.welvotra.android.core.message.domain.model.SourceType

class MessageViewModel(

) : ViewModel() {
    var sourceType: SourceType? = null
    var iconResId: Int? = null
    var message: String? = null
    var titleResId: Int? = null
    var timestamp: Long? = null
    var colorResId: Int? = null

    fun resolveThemeResourceId(context: Context, attr: Int): Int {
        val resolvedAttr = TypedValue()
        // If the theme lacks the attribute, resourceId stays 0.
        context.theme.resolveAttribute(attr, resolvedAttr, true)
        return resolvedAttr.resourceId
    }
}
