/*
 * Holds the text and drawable resource id that fill one service-state bottom sheet.
 */
package ir.welvotra.android.dashboard.presentation.servicestate

import androidx.annotation.DrawableRes

data class ServiceStateBottomSheetViewState(
    val title: String,
    val description: String,
    val confirmButtonText: String,
    val cancelButtonText: String,
    @DrawableRes val imageResourceId: Int,
)
