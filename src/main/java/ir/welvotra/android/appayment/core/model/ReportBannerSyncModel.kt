/*
 * Report banner sync payload with a placement ID, an ads timeout, a default banner and a banner
 * list. The JSON key bannerArray fills bannerList.
 */
package ir.welvotra.android.appayment.core.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class ReportBannerSyncModel(
    @SerializedName("placement_id")
    val placementId: String? = null,

    @SerializedName("ads_timeout")
    val adsTimeout: Long? = null,

    @SerializedName("default")
    val default: ReportBannerSyncItem? = null,

    @SerializedName("bannerArray")
    val bannerList: List<ReportBannerSyncItem>? = null
) : GsonSerialization
