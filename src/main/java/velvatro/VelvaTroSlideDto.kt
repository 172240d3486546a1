/*
 * Describes one slide in a response's list, where every field is a nullable string bound by Gson
 * to its annotated JSON key.
 */
package velvatro

import com.google.gson.annotations.SerializedName

data class VelvaTroSlideDto(
    @SerializedName("id")
    var id: String?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("data")
    var data: String?
)
