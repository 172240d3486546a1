/*
 * Static image banner, one kind of BannerItem; its width and height are nullable strings.
 */
package dashboard.model

data class Banner(
    val id: Int,
    val logo: String,
    val deepLink: String,
    val width: String?,
    val height: String?,
) : BannerItem
