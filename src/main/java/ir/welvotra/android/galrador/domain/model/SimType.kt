package ir.welvotra.android.galrador.domain.model

import android.os.Parcelable
import app.base.LanguageManager
import app.base.isPersian
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

/**
 * A SIM card type offered with the internet packages. Its name comes in Persian and English and is
 * picked by the LanguageManager at each call; the other name is never a fallback.
 */
@Parcelize
class SimType(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("df") val nameFa: String? = null,
    @SerializedName("de") val nameEn: String? = null,
) : GsonSerialization, Parcelable {

    fun getDisplayName(languageManager: LanguageManager): String? {
        return if (languageManager.isPersian()) nameFa else nameEn
    }

    /** The name as a list row shows it: the same text as the display name. */
    fun getTitle(languageManager: LanguageManager): String? = getDisplayName(languageManager)
}
