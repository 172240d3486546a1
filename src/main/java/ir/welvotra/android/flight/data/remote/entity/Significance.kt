/*
 * Lists four significance levels, each carrying an explicit integer value from 0 to 3.
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal enum class Significance(
    val value: Int
) : Parcelable {
    NormalType(0), ImportantType(1), VeryImportantType(2), SpecialType(3)
}
