/*
 * Banner section state: the items, flags for banner kind and autoplay, the autoplay interval and
 * an Int-pair ratio.
 */
package dashboard.model

data class BannerSectionState(
    val banners: List<BannerItem>,
    val isWebengageBanner: Boolean,
    val isDynamicBanner: Boolean,
    val isAutoplay: Boolean,
    val autoplayInterval: Long,
    val bannerRatio: Pair<Int, Int>
)
