/*
 * Bottom sheet kinds, each carrying the product name string it is labelled with.
 */
package ir.welvotra.android.analytics.model

enum class AnalyticBottomSheetName(val productName: String) {
	SERVICE_INTRO("NewServiceInAppBottomSheet"),
	CHANGELOG("ChangelogBottomSheet")
}
