/*
 * Carries the optional agreement links and login options that sit inside `RegistrationConfig`. It
 * has no parcel header of its own: the parent writes its fields directly into the shared parcel
 * and reads them back through this `CREATOR`. The options list is encoded as a presence flag, then
 * a count, then one enum name per element.
 */
package ir.welvotra.android.registration.data.entity.respons

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class RegistrationConfigExtraData(
    @SerializedName("agreement_url") val agreementUrl: String?,
    @SerializedName("agreement_url_en") val agreementUrlEn: String?,
    @SerializedName("options") val options: List<LoginOption>?,
) : Parcelable, GsonSerialization {


    /**
     * Gson maps the JSON value "AUTOLOGIN" to `AUTO_LOGIN`, but the parcel stores the name
     * "AUTO_LOGIN", which `valueOf` expects when reading.
     */
    @Keep
    enum class LoginOption {
        @SerializedName("USSD")
        USSD,

        @SerializedName("SMS")
        SMS,

        @SerializedName("AUTOLOGIN")
        AUTO_LOGIN
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(agreementUrl)
        writeString(agreementUrlEn)

        // For example, `[SMS, USSD]` writes 1, 2, "SMS", "USSD". An empty list writes 1, 0, which
        // keeps it distinct from null, which writes only 0.
        if (options == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(options.size)
            options.forEach { option ->
                writeString(option.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationConfigExtraData> {
            // The constructor arguments are positional. They follow the field order, which matches
            // the order in which `writeToParcel` wrote them.
            override fun createFromParcel(parcel: Parcel): RegistrationConfigExtraData {
                return RegistrationConfigExtraData(parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // The read count sizes the list up front, and `repeat` consumes exactly
                        // that many names from the parcel.
                        ArrayList<LoginOption>(size).apply {
                            repeat(size) {
                                add(LoginOption.valueOf(parcel.readString()!!))
                            }
                        }
                    })
            }

            override fun newArray(size: Int): Array<RegistrationConfigExtraData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
