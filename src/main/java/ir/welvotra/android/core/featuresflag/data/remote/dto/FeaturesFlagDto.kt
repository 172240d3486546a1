/*
 * Gson-mapped payload holding the server's feature_list array, with equality and hash code based
 * only on that list.
 */
package ir.welvotra.android.core.featuresflag.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class FeaturesFlagDto : GsonSerialization {
    /**
     * Until Gson fills this lateinit list, reading it throws, and so do equals against another
     * instance, hashCode and toString.
     */
    @SerializedName("feature_list")
    lateinit var featureList: List<Any>

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is FeaturesFlagDto -> false
            this.featureList != other.featureList -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return featureList.hashCode()
    }

    override fun toString(): String {
        return "FeaturesFlagDto(featureList=$featureList)"
    }
}
