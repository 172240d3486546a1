/*
 * Parcelable look-and-feel holder carrying a single optional border description.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class LookAndFeelData(
    val border: BorderData?
) : Parcelable , GsonSerialization
