/*
 * Maps a promotion from Gson JSON with short keys into fields: a numeric id, an image URL and
 * version, a deep link, and Persian and English descriptions and action names. Every field except
 * id has only a getter, and equals, hashCode and toString all use all eight fields.
 */
package ir.welvotra.android.home

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.internal.GsonSerialization

class Promotion : GsonSerialization {

    /**
     * Stays 0 when the JSON lacks "id", because the class has a no-argument constructor that runs
     * this initializer.
     */
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("lg")
    private var imageURL: String? = null

    @SerializedName("vr")
    private var imageVersion: String? = null

    @SerializedName("dplink")
    private var deepLink: String? = null

    @SerializedName("descf")
    private var descriptionPersian: String? = null

    @SerializedName("desce")
    private var descriptionEnglish: String? = null

    @SerializedName("acnmf")
    private var actionNamePersian: String? = null

    @SerializedName("acnme")
    private var actionNameEnglish: String? = null

    fun getActionNameEnglish() = actionNameEnglish

    fun getActionNamePersian() = actionNamePersian

    fun getDeepLink() = deepLink

    fun getDescriptionEnglish() = descriptionEnglish

    fun getDescriptionPersian() = descriptionPersian

    fun getImageURL() = imageURL

    fun getImageVersion() = imageVersion

    /**
     * Compares all eight fields, so two promotions with the same id but different text are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Promotion) return false

        if (id != other.id) return false
        if (imageURL != other.imageURL) return false
        if (imageVersion != other.imageVersion) return false
        if (deepLink != other.deepLink) return false
        if (actionNamePersian != other.actionNamePersian) return false
        if (actionNameEnglish != other.actionNameEnglish) return false
        if (descriptionPersian != other.descriptionPersian) return false
        if (descriptionEnglish != other.descriptionEnglish) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id, then for each field multiplies by 31 and adds the field's hash, or 0 if
        // it is null. For example, id 2 with a null imageURL gives 62 after the first step.
        var result = id
        result = 31 * result + (imageURL?.hashCode() ?: 0)
        result = 31 * result + (imageVersion?.hashCode() ?: 0)
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        result = 31 * result + (actionNamePersian?.hashCode() ?: 0)
        result = 31 * result + (actionNameEnglish?.hashCode() ?: 0)
        result = 31 * result + (descriptionPersian?.hashCode() ?: 0)
        result = 31 * result + (descriptionEnglish?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints every field, including null ones, in declaration order.
        return "Promotion(id=$id, imageURL=$imageURL, imageVersion=$imageVersion, deepLink=$deepLink, actionNamePersian=$actionNamePersian, actionNameEnglish=$actionNameEnglish, descriptionPersian=$descriptionPersian, descriptionEnglish=$descriptionEnglish)"
    }
}
