/*
 * Wraps a string-keyed map of page entries so it can travel as JSON or Java-serialized.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import java.io.Serializable

class DomesticFlightLog : Serializable, GsonSerialization {
    @SerializedName("flightPagesLog")
    var tripLog: HashMap<String, DomesticFlightPageInfo> = HashMap()
}
