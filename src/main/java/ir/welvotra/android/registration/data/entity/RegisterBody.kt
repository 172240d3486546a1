/*
 * Builds the request body for device registration, serialized with Gson under the snake_case keys
 * in the annotations. The properties are private, so serialization is the only way they are read.
 * The device identifiers map becomes a nested JSON object. Name, email, national id and referrer
 * may be null.
 */
package ir.welvotra.android.registration.data.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class RegisterBody(
	@SerializedName("activation_id") private val activation_Id: String,
	@SerializedName("register_token") private val registerToken: String,
	@SerializedName("os_version") private val osVersion: String,
	@SerializedName("device_type") private val deviceType: Int,
	@SerializedName("device_model") private val deviceModel: String,
	@SerializedName("device_identifiers") private val deviceIdentifiers: HashMap<String, String>,
	@SerializedName("referrer") private val referrer: String?,
	@SerializedName("root_access") private val rootAccess: Boolean,
	@SerializedName("webview_version") private val webviewVersion: String,
	@SerializedName("play_service_version") private val playServiceVersion: String,
	@SerializedName("name") private val name: String?,
	@SerializedName("email") private val email: String?,
	@SerializedName("national_id") private val nationalId: String?,
	// The other flavour registers with a passcode (defined, or entered to log in); none here.
	@SerializedName("passcode") private val passcode: String? = null
): GsonSerialization
