/*
 * Pairs a non-null list of banner models with a response time held as a Long.
 */
package ir.welvotra.android.core.ads.data.datasource

import ir.welvotra.android.core.json.GsonSerialization

data class DynamicBannerResponse(val banners: List<DynamicBannerDto>, val responseTime: Long)
    : GsonSerialization
