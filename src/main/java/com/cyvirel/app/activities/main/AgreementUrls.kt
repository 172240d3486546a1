/*
 * Holds the agreement link in two languages, read from JSON keys agreement_url and
 * agreement_url_en through Gson.
 */
package com.cyvirel.app.activities.main

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class AgreementUrls(
    @SerializedName("agreement_url")
    @JvmField var persianUrl: String?,
    @SerializedName("agreement_url_en")
    @JvmField var englishUrl: String?
) : GsonSerialization {

}
