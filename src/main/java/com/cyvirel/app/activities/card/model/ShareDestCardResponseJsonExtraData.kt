/*
 * Holds a share-destination-card response that Gson reads, with each SerializedName giving the
 * JSON key for its field. Only shareDescription can be read outside the class; shortLink and image
 * appear only in equals, hashCode and toString.
 */
package com.cyvirel.app.activities.card.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class ShareDestCardResponseJsonExtraData : GsonSerialization {

    @SerializedName(value = "shortLink")
    private var shortLink: String? = null

    @SerializedName(value = "shareDescription")
    var shareDescription: String? = null

    @SerializedName(value = "image")
    private var image: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareDestCardResponseJsonExtraData) return false

        if (shortLink != other.shortLink) return false
        if (shareDescription != other.shareDescription) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Null fields hash as 0, so an instance whose three fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = shortLink?.hashCode() ?: 0
        result = 31 * result + (shareDescription?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShareDestCardResponseJsonExtraData(shortLink=$shortLink, shareDescription=$shareDescription, image=$image)"
    }

}
