/*
 * A service category. The defaults let Gson build it, and SerializedName maps the JSON keys cnmf,
 * cnme and icons onto these fields, so services are read from the icons key. Being Serializable
 * lets it travel in a Bundle.
 */
package ir.welvotra.android.home

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.internal.GsonSerialization

import java.io.Serializable

data class ServiceCategory(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("cnmf")
        var categoryNamePersian: String? = null,
        @SerializedName("cnme")
        var categoryNameEnglish: String? = null,
        @SerializedName("icons")
        var services: ArrayList<Service>? = null
) : GsonSerialization, Serializable
