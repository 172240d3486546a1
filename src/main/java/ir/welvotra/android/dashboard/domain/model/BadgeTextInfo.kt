/*
 * Holds badge text with its foreground and background colour strings, and can be put in a Parcel
 * through Parcelize.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgeTextInfo(
    val value: String,
    val foreColor: String,
    val backColor: String
) : Parcelable, GsonSerialization
