/*
 * Holds a nullable list of banners that Gson reads from the banners key.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class BannerSync(
    @SerializedName("banners")
    val banners: List<Banner>?,
) : GsonSerialization
