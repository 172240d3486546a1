/*
 * Holds the done action's optional title, which is null when not supplied.
 */
package velvatro

import com.google.gson.annotations.SerializedName

data class VelvaTroDoneActionDto(
    @SerializedName("title")
    val title: String? = null,
)
