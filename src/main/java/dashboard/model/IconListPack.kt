/*
 * Titled list of untyped icons, with one deeplink and its text.
 */
package dashboard.model

data class IconListPack(
    val icons: List<Any>,
    val title: String,
    val background: Boolean,
    val deeplinkText: String,
    val deeplink: String
)
