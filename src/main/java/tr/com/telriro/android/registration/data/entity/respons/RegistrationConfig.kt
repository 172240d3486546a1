/*
 * Holds registration settings that Gson fills from JSON by the @SerializedName keys, and lets them
 * pass between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order. resolveRegion picks a region code, and isExpired
 * checks the clock against the seconds-based expiration.
 */
package tr.com.telriro.android.registration.data.entity.respons

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class RegistrationConfig(
    @SerializedName("activation_id")
    val activationId: String,
    @SerializedName("register_token")
    val registerToken: String,
    @SerializedName("enrichment_token")
    val enrichmentToken: String,
    @SerializedName("available_regions")
    val availableRegions: List<String>,
    @SerializedName("register_mode")
    var registerMode: RegisterMode?,
    @SerializedName("expiration")
    val expiration: Long,
    @SerializedName("only_cellular")
    val only_cellular: Boolean?,
    @SerializedName("lang_desc")
    val langDesc: String?,
    @SerializedName("region_desc")
    val regionDesc: String?,
    @SerializedName("phone_desc")
    val phoneDesc: String?
) : Parcelable {

    /**
     * Uses the first available region if there is one, else the given iso. For example,
     * ["tr","de"] gives "TR", and an empty list with "de" gives "DE". Locale.ENGLISH keeps the
     * casing the same on every device locale, so "i" becomes "I" and not a dotted capital.
     */
    fun resolveRegion(iso: String): String {
        return if (!availableRegions.isNullOrEmpty()) availableRegions.first().uppercase(Locale.ENGLISH)
        else iso.uppercase(Locale.ENGLISH)
    }

    /*
    * Returns true when the expiration time of the RegistrationConfig has passed, by
    * comparing the expiration time of the payload with Java's currentTimeMillis method.
    * Java's currentTimeMillis works with milliseconds,
    * whereas the field "expiration" contains seconds.
    * Therefore, the current time has to be divided by 1000L.
    * */
    val isExpired: Boolean
        get() = System.currentTimeMillis() / 1000L > expiration


    /**
     * Gson maps JSON strings to these constants through the annotations, while parcels store the
     * Kotlin constant name and read it back with valueOf, so renaming a constant changes both
     * paths.
     */
    @Keep
    enum class RegisterMode {
        @SerializedName("FORCE_ENRICHMENT_SMS")
        ForceEnrichmentSms,

        @SerializedName("TRY_ENRICHMENT_FORCE_SMS")
        TryEnrichmentForceSms,

        @SerializedName("FORCE_SMS")
        ForceSms,

        @SerializedName("FORCE_ENRICHMENT")
        ForceEnrichment,

        @SerializedName("EITHER_ENRICHMENT_OR_SMS")
        EitherEnrichmentOrSms
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the order createFromParcel reads them, so both must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(activationId)
            writeString(registerToken)
            writeString(enrichmentToken)
            writeStringList(availableRegions)
            // Nullable fields get a 1/0 presence int first, and the value is written only when it
            // is 1. The reader checks the same int before reading the value.
            writeInt(if (registerMode != null) 1 else 0)
            registerMode?.let { writeString(it.name) }
            writeLong(expiration)
            writeInt(if (only_cellular != null) 1 else 0)
            only_cellular?.let { writeInt(if (it) 1 else 0) }
            writeString(langDesc)
            writeString(regionDesc)
            writeString(phoneDesc)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationConfig> = object: Parcelable.Creator<RegistrationConfig> {
            override fun newArray(size: Int): Array<RegistrationConfig?> {
                return arrayOfNulls(size)
            }

            // Reads fields in writeToParcel's order. The non-null strings and list are asserted
            // with !!, so a parcel missing them throws.
            override fun createFromParcel(source: Parcel): RegistrationConfig {
                return source.run {
                    RegistrationConfig(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        createStringArrayList()!!,
                        if (readInt() != 0) RegisterMode.valueOf(readString()!!) else null,
                        readLong(),
                        if (readInt() != 0) readInt() != 0 else null,
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

        }
    }

}
