/*
 * Parcelable checkbox option keyed by id; only isSelected is mutable, so it changes in place.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckboxFilterModel(
    val id: Int,
    val name: String,
    var isSelected: Boolean,
) : Parcelable
