/*
 * Holds the registration settings that Gson reads from JSON by the `@SerializedName` keys, and
 * lets them travel between Android components as a `Parcelable`. `writeToParcel` and
 * `CREATOR.createFromParcel` must handle the fields in exactly the same order. Each nullable
 * non-string field goes in as an int flag (0 for null, 1 for present), followed by its value when
 * present. The nested extra data is written into the same parcel by its own `writeToParcel` and
 * read back by its own `CREATOR`.
 */
package ir.welvotra.android.registration.data.entity.respons

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import java.util.Locale

@StabilityInferred(parameters = 0)
data class RegistrationConfig(
    @SerializedName("activation_id") val activationId: String,
    @SerializedName("register_token") val registerToken: String,
    @SerializedName("enrichment_token") val enrichmentToken: String,
    @SerializedName("available_regions") private val availableRegions: List<String>,
    @SerializedName("register_mode") var registerMode: RegisterMode?,
    @SerializedName("expiration") private val expiration: Long,
    @SerializedName("only_cellular") val onlyCellular: Boolean?,
    @SerializedName("lang_desc") val langDesc: String?,
    @SerializedName("region_desc") private val regionDesc: String?,
    @SerializedName("phone_desc") val phoneDesc: String?,
    @SerializedName("force_otp") val forceOtp: Boolean?,
    @SerializedName("support_chat_url") val supportChatUrl: String?,
    @SerializedName("info_url") val infoUrl: String?,
    @SerializedName("access_mode") val accessMode: Boolean?,
    @SerializedName("extra_data") val extraData: RegistrationConfigExtraData?
) : Parcelable, GsonSerialization {
    /**
     * Gson matches these constants by their serialized values, while the parcel stores the Kotlin
     * `name` (for example `ForceSms`, not `FORCE_SMS`). Renaming a constant therefore changes what
     * `valueOf` accepts when reading parcels.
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
        EitherEnrichmentOrSms,

        @SerializedName("AUTOLOGIN")
        AUTOLOGIN
    }


    // expiration is compared in epoch seconds
    val isExpired: Boolean get() = System.currentTimeMillis() / 1000 > expiration

    // Uses the first available region, falling back to the given ISO code
    fun resolveRegionCode(iso: String): String {
        // Only the first list element is ever used. `Locale.ENGLISH` keeps the result independent
        // of the device locale, so "ir" always becomes "IR".
        return if (availableRegions.isNotEmpty()) {
            availableRegions.first().uppercase(Locale.ENGLISH)
        } else iso.uppercase(Locale.ENGLISH)
    }

    /**
     * The order of the writes below is the wire layout, and `createFromParcel` reads it back in
     * the same sequence. Adding, removing or reordering a field here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(activationId)
        writeString(registerToken)
        writeString(enrichmentToken)
        writeStringList(availableRegions)
        // The flag lets the reader tell null from a value. When present, the enum's `name` is
        // written, and `RegisterMode.valueOf` turns it back into the constant.
        if (registerMode == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(registerMode?.name)
        }
        writeLong(expiration)
        if (onlyCellular == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Booleans are stored as ints, 1 for true and 0 for false, after the presence flag. So
            // `onlyCellular` set to false writes 1 then 0, and null writes only 0.
            writeInt(if (onlyCellular!!) 1 else 0)
        }

        // `writeString` and `readString` carry null themselves, so the nullable strings need no
        // separate flag.
        writeString(langDesc)
        writeString(regionDesc)
        writeString(phoneDesc)

        if (forceOtp == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (forceOtp!!) 1 else 0)
        }

        writeString(supportChatUrl)
        writeString(infoUrl)

        if (accessMode == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (accessMode!!) 1 else 0)
        }

        if (extraData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested fields are written inline with no type marker, so the reader must know to
            // call `RegistrationConfigExtraData.CREATOR` at this point.
            extraData.writeToParcel(parcel, flags)
        }
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationConfig> {
            override fun createFromParcel(source: Parcel): RegistrationConfig {
                // Each `readInt` flag is consumed before its value, matching the writer's order.
                // The `!!` on the non-null fields holds only while both sides stay in step.
                return RegistrationConfig(
                    activationId = source.readString()!!,
                    registerToken = source.readString()!!,
                    enrichmentToken = source.readString()!!,
                    availableRegions = source.createStringArrayList()!!,
                    registerMode = if (source.readInt() == 0) null
                    else RegisterMode.valueOf(source.readString()!!),
                    expiration = source.readLong(),
                    onlyCellular = if (source.readInt() == 0) null
                    else source.readInt() != 0,
                    langDesc = source.readString(),
                    regionDesc = source.readString(),
                    phoneDesc = source.readString(),
                    forceOtp = if (source.readInt() == 0) null
                    else source.readInt() != 0,
                    supportChatUrl = source.readString(),
                    infoUrl = source.readString(),
                    accessMode = if (source.readInt() == 0) null
                    else source.readInt() != 0,
                    extraData = if (source.readInt() == 0) null
                    else RegistrationConfigExtraData.CREATOR.createFromParcel(source)
                )
            }

            // Required by `Parcelable.Creator` so that arrays of this type can be unparcelled.
            override fun newArray(size: Int): Array<RegistrationConfig?> {
                return arrayOfNulls(size)
            }

        }
    }
}
