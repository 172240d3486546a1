/*
 * Carries a badge image URL and can be put in a Parcel through Parcelize.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgeImageInfo(val url: String) : Parcelable, GsonSerialization
