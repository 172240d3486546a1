/*
 * Parcelable time range whose two mutable Long bounds may each be null.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TranTimeFilterData(
    var fromDateTime: Long?,
    var toDateTime: Long?
) : Parcelable
