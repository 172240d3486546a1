/*
 * Wraps one vaccine product id so it can go into a Parcel, or into the purchase body's pro list
 * under the key id.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

@Parcelize
data class VaccineProductId(
        @SerializedName("id")
        private val id: String): Parcelable, GsonSerialization
