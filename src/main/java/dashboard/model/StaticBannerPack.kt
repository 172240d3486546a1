package dashboard.model

/**
 * The banners of a WebEngage or sync banner section, already mapped from the section's JSON.
 */
data class StaticBannerPack(
    val banners: List<Banner>,
)
