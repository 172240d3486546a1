/*
 * Holds a list of banners and whether they are shown as a slide.
 */
package dashboard.model

data class BannerPack(
    val isSlide: Boolean,
    val banners: List<BannerItem>,
)
