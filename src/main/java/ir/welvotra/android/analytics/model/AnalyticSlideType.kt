/*
 * Slide kinds, each carrying the product name string it is labelled with.
 */
package ir.welvotra.android.analytics.model

enum class AnalyticSlideType(val productName: String) {
	SERVICE_INTRO("NewServiceInAppSlides"),
	CHANGELOG("ChangelogSlides")
}
