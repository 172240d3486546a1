/*
 * Holds the is_authorized_to_visit flag parsed from JSON, which stays null when the field is
 * absent.
 */
package ir.welvotra.android.albedor.data.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InquiryUserCertificateResponse(
    @SerializedName("is_authorized_to_visit")
    val isAuthorizedToVisit: Boolean?,
) : GsonSerialization
