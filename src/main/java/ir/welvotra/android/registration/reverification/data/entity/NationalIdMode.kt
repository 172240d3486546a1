/*
 * Maps the server strings NONE, OPTIONAL and FORCE to constants when Gson parses the national-id
 * mode.
 */
package ir.welvotra.android.registration.reverification.data.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class NationalIdMode {

    @SerializedName("NONE")
    None,

    @SerializedName("OPTIONAL")
    Optional,

    @SerializedName("FORCE")
    Force,

}
