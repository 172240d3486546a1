/*
 * Banner settings keyed by placementId, with fallback banners, an optional timeout and autoplay
 * timing.
 */
package dashboard.model

data class DynamicBannerPack(
    val placementId: String,
    val adsTimeout: Long?,
    val fallbackBanners: List<Banner>,
    val autoplay: Boolean,
    val playInterval: Long
)
