package ir.welvotra.android.registration.data.entity.respons

import android.os.Parcelable
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.registration.vo.CountryCodesEnum
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Enrichment(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("phone_region")
    val region: String
) : Parcelable, GsonSerialization {

    /**
     * Phone number with the region's dial code removed.
     * Returns the phone unchanged when no dial code of the region matches.
     */
    val localNumber: String
        get() {
            // Entries are tried in list order and the first prefix match wins, so an earlier,
            // shorter code shadows a longer one it starts.
            CountryCodesEnum.findByIso(region).countryCode.split(",").forEach {
                // Entries may carry spaces around the commas; stripping them keeps the prefix test
                // exact.
                val code = it.replace(" ", "")
                if (phone.startsWith(code))
                    return phone.substringAfter(code)
            }
            return phone
        }

    /**
     * Dial code of the region that the phone number starts with,
     * or an empty string when none matches.
     */
    val dialCode: String
        get() {
            // Same order and matching as localNumber, so dialCode + localNumber always rebuilds
            // phone.
            CountryCodesEnum.findByIso(region).countryCode.split(",").forEach {
                val code = it.replace(" ", "")
                if (phone.startsWith(code))
                    return code
            }
            return ""
        }

}
