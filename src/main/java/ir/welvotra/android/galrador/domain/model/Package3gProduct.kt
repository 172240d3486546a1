/*
 * Holds one purchasable package as Gson reads it from short JSON keys, and turns its raw fields
 * into text for the current language. Most getters pick the Persian or English field through
 * LanguageManager.isPersian() or a passed flag. Duration and type titles are looked up in
 * Package3gDuration and Package3gType lists that the caller supplies, such as those held by
 * PackageProductList. getPackageType classifies the package from its volume, call and SMS text,
 * and getDisplayText builds a label from that class. volumeInBytes, supportsSim, supportsType and
 * matchesDuration serve numeric comparison and filtering.
 */
package ir.welvotra.android.galrador.domain.model

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import app.base.LanguageManager
import app.base.isPersian
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import java.util.Arrays
import java.util.Locale
import kotlinx.parcelize.Parcelize
import app.resources9.StringResources
import app.text.StringUtils

@Parcelize
class Package3gProduct : GsonSerialization, Parcelable {
    @SerializedName("cd")
    var code: String? = null
        private set

    @SerializedName("am")
    var amount: Long? = null
        private set

    /**
     * Id compared with Package3gDuration.id in getDurationTitle and with the filter id in
     * matchesDuration, and 0 unless set.
     */
    @SerializedName("du")
    private var duration = 0

    /**
     * Type ids of this package, used for membership tests in getTypeName and supportsType; null
     * matches no type.
     */
    @SerializedName("tp")
    private var typeIds: IntArray? = null

    @SerializedName("tf")
    private var titleFa: String? = null

    @SerializedName("te")
    private var titleEn: String? = null

    @SerializedName("dsf")
    private var descriptionFa: String? = null

    @SerializedName("dse")
    private var descriptionEn: String? = null

    /**
     * Held as text, so an empty value or "0" makes getPackageType skip INTERNET and fall through
     * to the call and SMS checks.
     */
    @SerializedName("vol")
    var volume: String? = null
        private set

    /**
     * Expected as a single letter K, M or G; the display getters upper-case it first, but
     * volumeInBytes compares it exactly.
     */
    @SerializedName("vlt")
    var volumeUnit: String? = null
        private set

    @SerializedName("smste")
    private var smsTextEn: String? = null

    @SerializedName("smstf")
    private var smsTextFa: String? = null

    @SerializedName("ctf")
    private var callTextFa: String? = null

    @SerializedName("cte")
    private var callTextEn: String? = null

    /**
     * SIM type ids checked by supportsSim; null means no SIM type is supported.
     */
    @SerializedName("sim")
    private var simTypes: IntArray? = null

    @SerializedName("tag")
    var tag: GalraDorTagItem? = null
        private set

    @SerializedName("cashBackDescription")
    var cashBackDescription: String? = null
        private set

    @SerializedName("aam")
    var adjustedAmount: Long? = null
        private set

    @SerializedName("undiscountedAmount")
    var undiscountedAmount: Long? = null
        private set

    @SerializedName("vatAmount")
    var vatAmount: Int? = null
        private set

    override fun describeContents(): Int {
        return 0
    }

    fun getDescription(languageManager: LanguageManager): String? {
        return if (languageManager.isPersian()) {
            descriptionFa
        } else {
            descriptionEn
        }
    }

    /**
     * Returns the localized title of the first non-null entry whose id equals this package's
     * duration, and "" when the list is null or nothing matches.
     */
    fun getDurationTitle(durationLists: List<Package3gDuration?>?, languageManager: LanguageManager): String {
        return if (durationLists != null) {
            for (duration3g in durationLists) {
                if (duration3g != null && duration3g.id == duration) {
                    return if (languageManager.isPersian()) {
                        duration3g.durationFa
                    } else {
                        duration3g.durationEn
                    }
                }
            }
            ""
        } else {
            ""
        }
    }

    /**
     * Same lookup as the LanguageManager overload, with the language passed as a flag.
     */
    fun getDurationTitle(durationLists: List<Package3gDuration?>?, isFarsi: Boolean): String {
        return if (durationLists != null) {
            for (duration3g in durationLists) {
                if (duration3g != null && duration3g.id == duration) {
                    return if (isFarsi) {
                        duration3g.durationFa
                    } else {
                        duration3g.durationEn
                    }
                }
            }
            ""
        } else {
            ""
        }
    }

    /**
     * Upper-cases with Locale.ROOT so "m" and "M" map alike; a null or unknown unit gives "".
     */
    fun getVolumeUnitText(context: Context): String {
        return if (volumeUnit != null) {
            when (volumeUnit!!.uppercase(Locale.ROOT)) {
                "M" -> context.getString(StringResources.ap_general_unit_megabyte)
                "K" -> context.getString(StringResources.ap_general_unit_kilobyte)
                "G" -> context.getString(StringResources.text_gige_byte)
                else -> ""
            }
        } else {
            ""
        }
    }

    /**
     * Checks run in order, so a volume other than empty or "0" gives INTERNET even when call or
     * SMS text is set. Otherwise call and SMS text together give COMBO and call text alone gives
     * CALL; anything else, including no texts at all, gives SMS. The texts depend on the language,
     * so the result can differ per language. Example: volume "0", call text set and SMS empty
     * gives CALL.
     */
    fun getPackageType(languageManager: LanguageManager): PackageType {
        return if (!TextUtils.isEmpty(volume) && volume != "0") {
            PackageType.INTERNET
        } else if (!TextUtils.isEmpty(getCallText(languageManager)) && !TextUtils.isEmpty(getSmsText(languageManager))) {
            PackageType.COMBO
        } else if (!TextUtils.isEmpty(getCallText(languageManager))) {
            PackageType.CALL
        } else {
            PackageType.SMS
        }
    }

    /**
     * Short-unit counterpart of getVolumeUnitText; an empty, null or unknown unit falls through to
     * "".
     */
    fun getVolumeUnitShortText(context: Context): String {
        if (!StringUtils.isEmpty(volumeUnit)) {
            when (volumeUnit!!.uppercase(Locale.getDefault())) {
                "M" -> return context.getString(StringResources.text_mega_byte_short)
                "K" -> return context.getString(StringResources.text_kilo_byte_short)
                "G" -> return context.getString(StringResources.text_gige_byte_short)
            }
        }
        return ""
    }

    fun getSmsText(languageManager: LanguageManager): String? {
        return if (languageManager.isPersian()) {
            smsTextFa
        } else {
            smsTextEn
        }
    }

    fun getTitle(languageManager: LanguageManager): String? {
        return if (languageManager.isPersian()) {
            titleFa
        } else {
            titleEn
        }
    }

    /**
     * Walks the caller's list in order and returns the localized description of the first type
     * whose typeId is in typeIds, so with several matches the list order decides. A null list,
     * null typeIds, no match or a null description gives "".
     */
    fun getTypeName(typeList: List<Package3gType?>?, languageManager: LanguageManager): String {
        if (typeList != null) {
            for (type3g in typeList) {
                if (type3g != null && typeIds != null && Arrays.asList(*typeIds!!.toTypedArray()!!).contains(type3g.typeId)) {
                    return if (languageManager.isPersian()) {
                        type3g.descriptionFa ?: ""
                    } else {
                        type3g.descriptionEn ?: ""
                    }
                }
            }
        }
        return ""
    }

    /**
     * Same lookup as the LanguageManager overload, with the language passed as a flag.
     */
    fun getTypeName(typeList: List<Package3gType?>?, isFarsi: Boolean): String {
        if (typeList != null) {
            for (type3g in typeList) {
                if (type3g != null && typeIds != null && Arrays.asList(*typeIds!!.toTypedArray()!!).contains(type3g.typeId)) {
                    return if (isFarsi) {
                        type3g.descriptionFa ?: ""
                    } else {
                        type3g.descriptionEn ?: ""
                    }
                }
            }
        }
        return ""
    }

    fun getCallText(languageManager: LanguageManager): String? {
        return if (languageManager.isPersian()) {
            callTextFa
        } else {
            callTextEn
        }
    }

    /**
     * INTERNET gives the volume plus the full unit name, e.g. "5" with "G" gives "5 " followed by
     * the gigabyte string. COMBO gives a fixed label and SMS the raw SMS text, which may be null.
     * CALL puts the call text into a format string using Locale.US.
     */
    fun getDisplayText(context: Context, languageManager: LanguageManager): String? {
        val type = getPackageType(languageManager)
        return when (type) {
            PackageType.INTERNET -> {
                val unit = getVolumeUnitText(context)
                if (!StringUtils.isEmpty(volume)) {
                    "$volume $unit"
                } else {
                    ""
                }
            }
            PackageType.COMBO -> context.getString(StringResources.lbl_3gpackage_combo)
            PackageType.SMS -> getSmsText(languageManager)
            PackageType.CALL -> String.format(Locale.US, context.getString(StringResources.lbl_3gpackage_call), getCallText(languageManager))
        }
    }

    // A volume of "-1" is treated as the largest possible
    val volumeInBytes: Double
        get() = if ("-1" == volume) {
            Double.MAX_VALUE
        } else if (!volume.isNullOrEmpty() && !volumeUnit.isNullOrEmpty() && TextUtils.isDigitsOnly(volume)) {
            val volumeValue = volume!!.toDouble()
            var volumeBytes: Double
            // Matching is case-sensitive, and any other unit leaves the value as bytes. Example:
            // "2" with "M" gives 2 × 1048576 = 2097152.0.
            when (volumeUnit) {
                "K" -> volumeBytes = volumeValue * 1024.0
                "M" -> volumeBytes = volumeValue * (1024 * 1024).toDouble()
                "G" -> volumeBytes = volumeValue * (1024 * 1024 * 1024).toDouble()
                else -> volumeBytes = volumeValue
            }
            volumeBytes
        } else {
            -1.0
        }

    /**
     * Same shape as the INTERNET text but with the short unit; an unknown unit still leaves the
     * trailing space, e.g. "5 ".
     */
    fun formatVolume(context: Context): String {
        val unit = getVolumeUnitShortText(context)
        return if (!StringUtils.isEmpty(volume)) {
            "$volume $unit"
        } else {
            ""
        }
    }

    fun supportsSim(simType: Int): Boolean {
        return if (simTypes == null) {
            false
        } else {
            Arrays.asList(*simTypes!!.toTypedArray()).contains(simType)
        }
    }

    /**
     * Id 0 accepts every package, even one whose typeIds is null.
     */
    fun supportsType(typeId: Int): Boolean {
        return if (typeId == 0) {
            true
        } else {
            if (typeIds == null) {
                false
            } else {
                Arrays.asList(*typeIds!!.toTypedArray()).contains(typeId)
            }
        }
    }

    /**
     * Id 0 accepts every package whatever its own duration.
     */
    fun matchesDuration(durationId: Int): Boolean {
        return if (durationId == 0) {
            true
        } else {
            duration == durationId
        }
    }

    /**
     * Result of getPackageType, where INTERNET takes precedence over the others.
     */
    enum class PackageType {
        CALL, SMS, INTERNET, COMBO
    }

    companion object
}
