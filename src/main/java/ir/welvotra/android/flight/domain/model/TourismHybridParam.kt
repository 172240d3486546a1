/*
 * Pairs a page name with a context string for Gson serialization and compares them by value.
 * equals and hashCode both use the two fields, so equal instances hash alike.
 */
package ir.welvotra.android.flight.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class TourismHybridParam(
    @SerializedName("page")
    private val page: String,
    @SerializedName("context")
    private val context: String
) : GsonSerialization {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TourismHybridParam) return false

        if (page != other.page) return false
        if (context != other.context) return false

        return true
    }

    /**
     * Combines page and context as 31 * page hash + context hash.
     */
    override fun hashCode(): Int {
        var result = page.hashCode()
        result = 31 * result + context.hashCode()
        return result
    }

    override fun toString(): String {
        return "TourismHybridParam(page=$page, context=$context)"
    }


}
