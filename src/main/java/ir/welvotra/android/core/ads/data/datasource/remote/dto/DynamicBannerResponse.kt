/*
 * Banner list plus the response time from a successful fetchAds call.
 */
package ir.welvotra.android.core.ads.data.datasource.remote.dto

import ir.welvotra.android.core.json.GsonSerialization

data class DynamicBannerResponse(
    val banners: List<DynamicBannerDto>,
    val responseTime: Long
) : GsonSerialization
