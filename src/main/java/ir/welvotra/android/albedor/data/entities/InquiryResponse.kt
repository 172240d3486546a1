/*
 * Reports an authorized flag with an optional description and a nullable certificate list, so a
 * missing list differs from an empty one.
 */
package ir.welvotra.android.albedor.data.entities

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InquiryResponse(
		@SerializedName("authorized") val authorized: Boolean,
		@SerializedName("description") val description: String?,
		@SerializedName("certificates") val certificates: List<Certificate>?
) : GsonSerialization
