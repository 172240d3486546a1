/*
 * Gson-parsed credit response with a default dossier string and a list of credit balance items.
 * Either field stays null when the JSON lacks it.
 */
package ir.welvotra.android.appayment.core.model

import app.wallet3.ApsanCreditBalanceItem as CreditBalanceItem
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class ApsanCreditResponseModel : GsonSerialization {
    @SerializedName("defaultDossier")
    val defaultDossier: String? = null

    @SerializedName("credits")
    val credits: List<CreditBalanceItem>? = null
}
