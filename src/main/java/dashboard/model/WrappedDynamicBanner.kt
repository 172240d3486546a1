/*
 * Wraps a DynamicBanner with an autoplay flag and play interval so it fits into BannerItem lists.
 */
package dashboard.model

import app.ads.banner.DynamicBanner

data class WrappedDynamicBanner(
    val dynamicBanner: DynamicBanner,
    val autoplay: Boolean,
    val playInterval: Long,
) : BannerItem
