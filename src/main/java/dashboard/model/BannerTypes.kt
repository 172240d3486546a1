/*
 * Type checks that tell Banner items from WrappedDynamicBanner items; any other BannerItem gives
 * false in both.
 */
package dashboard.model

fun BannerItem.isBanner(): Boolean = this is Banner

fun BannerItem.isDynamicBanner(): Boolean = this is WrappedDynamicBanner
