/*
 * Describes a border by an angle and a list of colour strings, and can be put in a Parcel through
 * Parcelize.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

@Parcelize
data class BorderData(
    val angle: Int,
    val colors: List<String>
) : Parcelable, GsonSerialization
