/*
 * Holds one page's string key-value pairs; the map starts empty but may be set to null.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import java.io.Serializable

class DomesticFlightPageInfo : Serializable, GsonSerialization {

    @SerializedName("pageValue")
    var pageValue: HashMap<String, String>? = HashMap()
}
