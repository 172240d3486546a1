/*
 * Holds one issued certificate with its holder's identity, level and status; Parcelize lets it
 * travel in bundles, and Gson fills it by the serialized key names.
 */
package ir.welvotra.android.albedor.data.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

/**
 * Every field is non-null in Kotlin, but Gson can still leave one null when its key is absent from
 * the JSON.
 */
@Parcelize
data class Certificate(
		@SerializedName("id") val id: Int,
		@SerializedName("issue_date") val issueDate: String,
		@SerializedName("expire_date") val expireDate: String,
		@SerializedName("certificate") val certificate: String,
		@SerializedName("ca_name") val caName: String,
		@SerializedName("level") val level: String,
		@SerializedName("first_name") val firstName: String,
		@SerializedName("last_name") val lastName: String,
		@SerializedName("national_code") val nationalCode: String,
		@SerializedName("birth_date") val birthDate: String,
		@SerializedName("key_alias") val keyAlias: String,
		@SerializedName("status") val status: String,
		@SerializedName("description") val description: String
): Parcelable, GsonSerialization
