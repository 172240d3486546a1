/*
 * Holds a need_revoke flag and an optional message; unlike the other keys, errorMessage is read
 * under camelCase.
 */
package ir.welvotra.android.albedor.data.entities

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CheckUserCanIssueCertificateError(
        @SerializedName("need_revoke") val needRevoke: Boolean,
        @SerializedName("errorMessage") val errorMessage: String?
): GsonSerialization
