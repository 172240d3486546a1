package dashboard.model

/**
 * A static banner section names only the id of its banner slot; the banners are loaded by that id.
 */
data class BannerIdPack(
    val id: Int,
)
