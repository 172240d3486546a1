/*
 * Names one package type by id in Persian and English, read by Gson from short JSON keys.
 * Package3gProduct.getTypeName matches this typeId against its own type ids and reads the two
 * descriptions directly, and getDescription picks one of them by language.
 */
package ir.welvotra.android.galrador.domain.model

import android.os.Parcelable
import app.base.LanguageManager
import app.base.isPersian
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
class Package3gType : GsonSerialization, Parcelable {
    @SerializedName("id")
    var typeId = 0
        private set

    @SerializedName("df")
    var descriptionFa: String? = null
        private set

    @SerializedName("de")
    var descriptionEn: String? = null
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
}
