/*
 * Parcelable bundle of the whole filter selection: type, status and payment-way lists plus one
 * time range, passed around as a single value.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.model

import android.os.Parcelable
import ir.welvotra.android.apdashboard.presentation.transactions.filter.model.TranTypeFilterEnum
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionFilterModel(
    val tranTypeFilterItems: ArrayList<TranTypeFilterEnum>,
    val tranStatusFilterItems: ArrayList<TranStatusFilterEnum>,
    val tranPaymentWayFilterItems: ArrayList<TranPaymentWayFilterEnum>,
    val tranTimeFilterItem: TranTimeFilterData,
) : Parcelable
