/*
 * Company entry kept in TrainFilter.companies, parcelable and Gson-serialized; isSelected defaults
 * to false and marks whether it is picked.
 */
package com.cyvirel.app.mvp.raja.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrainCompany(
    @SerializedName("code")
    var code: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("isSelected")
    var isSelected: Boolean? = false

) : Parcelable, GsonSerialization
