package dashboard.model

/**
 * One slide of a home banner strip: a static Banner or a WrappedDynamicBanner.
 */
interface BannerItem
