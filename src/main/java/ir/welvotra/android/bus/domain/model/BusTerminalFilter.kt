/*
 * Describes one terminal choice in a selectable filter list. It is parcelable, and its code, name
 * and isSelected can be changed in place.
 */
package ir.welvotra.android.bus.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusTerminalFilter(
    var code: String?,
    var name: String?,
    var isSelected: Boolean?,
    val imageUrl: String?,
) : Parcelable{

    override fun toString(): String {
        return "BusTerminalFilter(code=$code, name=$name, isSelected=$isSelected, imageUrl=$imageUrl)"
    }
}
