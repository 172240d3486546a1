/*
 * Request body for the update call: Gson writes each private field under the snake_case key given
 * by its @SerializedName, and GsonSerialization marks the class for that path.
 */
package ir.welvotra.android.registration.update.data.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class UpdateBody(
    @SerializedName("app_id")
    private val appId: Long?,
    @SerializedName("national_id")
    private val nationalId: String?,
    @SerializedName("os_version")
    private val osVersion: String,
    @SerializedName("device_type")
    private val deviceType: Int,
    @SerializedName("device_model")
    private val deviceModel: String,
    @SerializedName("device_identifiers")
    private val deviceIdentifiers: HashMap<String, String>,
    @SerializedName("distribution_type")
    private val distributionCode: Int,
    @SerializedName("webview_version")
    private val webviewVersion: String,
    @SerializedName("play_service_version")
    private val playServiceVersion: String,
    @SerializedName("root_access")
    private val rootAccess: Boolean
) : GsonSerialization
