/*
 * Holds an action's type, optional ids, title, extra data, source and color; only type, title and
 * extraData have no default.
 */
package message

import ir.welvotra.android.core.message.domain.model.SourceType

data class ActionModel(
    val type: Int,
    val menuId: Int? = null,
    val drawerId: Int? = null,
    val actionId: Int? = null,
    val title: String?,
    val extraData: String?,
    val source: SourceType? = null,
    val pwaExtras: String? = null,
    val categoryColor:Int? = null
)
