/*
 * Maps a Gson JSON object with short keys to a list of category ids and English and Persian
 * category names. The getters are read-only, and equality, hashing and toString cover all three
 * fields.
 */
package ir.welvotra.android.home

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.internal.GsonSerialization

class ExtraService : GsonSerialization {

    /**
     * Stays null when the JSON lacks "cats".
     */
    @SerializedName("cats")
    private var categoriesId: ArrayList<Int>? = null

    @SerializedName("lpnme")
    private var categoryNameEnglish: String? = null

    @SerializedName("lpnmf")
    private var categoryNamePersian: String? = null

    fun getCategoriesId() = categoriesId

    fun getCategoryNameEnglish() = categoryNameEnglish

    fun getCategoryNamePersian() = categoryNamePersian

    /**
     * Two instances are equal only when all three fields are equal; the id lists are compared
     * element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraService) return false

        if (categoriesId != other.categoriesId) return false
        if (categoryNameEnglish != other.categoryNameEnglish) return false
        if (categoryNamePersian != other.categoryNamePersian) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each step multiplies by 31, which keeps the hash consistent
        // with equals.
        var result = categoriesId?.hashCode() ?: 0
        result = 31 * result + (categoryNameEnglish?.hashCode() ?: 0)
        result = 31 * result + (categoryNamePersian?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExtraService(categoriesId=$categoriesId, categoryNameEnglish=$categoryNameEnglish, categoryNamePersian=$categoryNamePersian)"
    }
}
