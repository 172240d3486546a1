package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.PasswordGate
import java.io.Serializable

class DomesticFlightPageInfo : Serializable, PasswordGate {

    /**
     * Declared nullable, so readers must handle null despite the empty-map default.
     */
    @SerializedName("pageValue")
    var pageValue: HashMap<String, String>? = HashMap()
}
