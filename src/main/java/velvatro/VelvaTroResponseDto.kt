/*
 * Models one response parsed by Gson, holding ids, title, link and expiry, its ordered slides, and
 * nested deeplink and done actions.
 */
package velvatro

import com.google.gson.annotations.SerializedName

/**
 * For link, action and done, the JSON keys differ from the property names, and Gson parses by the
 * annotated keys.
 */
data class VelvaTroResponseDto(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("menu_id")
    var menuId: Int?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("link")
    var webLink: String?,
    @SerializedName("expire_date")
    var expireDate: Long?,
    @SerializedName("slides")
    var slides: List<VelvaTroSlideDto>?,
    @SerializedName("action")
    var deeplinkAction: VelvaTroDeeplinkActionDto?,
    @SerializedName("done")
    var doneAction: VelvaTroDoneActionDto?
)
