/*
 * Gson-parsed response carrying one balance as a Long. It stays null when the key is absent.
 */
package ir.welvotra.android.appayment.core.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class DirectDebitCreditResponseModel : GsonSerialization {
    @SerializedName("balance")
    val balance: Long? = null
}
