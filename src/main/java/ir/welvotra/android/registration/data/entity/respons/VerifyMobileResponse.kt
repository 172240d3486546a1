/*
 * Holds the parsed reply to a mobile verification step: how the national id should be requested, a
 * description for it, whether a profile is needed, and a passcode mode string. It can be written
 * to a Parcel, and its computed flags turn the nullable fields into plain booleans.
 */
package ir.welvotra.android.registration.data.entity.respons

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyMobileResponse(
    @SerializedName("national_id_mode")
    var nationalIdMode: NationalIdMode?,
    @SerializedName("national_id_desc")
    val nationalIdDesc: String?,
    @SerializedName("need_profile")
    val needProfile: Boolean?,
    // The other flavour's passcode step (NONE, REGISTER, LOGIN), read by its registration pages.
    @SerializedName("passcode_mode")
    val passcodeMode: String? = null,
) : Parcelable, GsonSerialization {

    val isOptional get() = nationalIdMode == NationalIdMode.OPTIONAL

    /**
     * True for both OPTIONAL and FORCE; NONE or a null mode gives false.
     */
    val isNationalIdNeeded
        get() = nationalIdMode == NationalIdMode.OPTIONAL || nationalIdMode == NationalIdMode.FORCE

    /**
     * A null needProfile counts as false.
     */
    val isNeedProfile get() = needProfile == true

    @Keep
    enum class NationalIdMode {
        @SerializedName("NONE")
        NONE,

        @SerializedName("OPTIONAL")
        OPTIONAL,

        @SerializedName("FORCE")
        FORCE,
    }
}
