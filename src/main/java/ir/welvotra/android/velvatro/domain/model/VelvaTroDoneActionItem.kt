/*
 * Holds the done action's title for an intro item, as a Parcelable.
 */
package ir.welvotra.android.velvatro.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VelvaTroDoneActionItem(
    val title: String
) : Parcelable
