/*
 * Describes a country with its dialing code, names, flag drawable and ISO id. Only selected is
 * mutable.
 */
package ir.welvotra.android.registration.vo

import android.os.Parcelable
import androidx.annotation.DrawableRes
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryData(
    val code: String,
    val name: String,
    val englishName: String,
    @DrawableRes val flag: Int,
    val iso: String,
    var selected: Boolean = false
) : Parcelable {

    /**
     * Case-insensitive, so "ir" also matches.
     */
    val isIran: Boolean
        get() = iso.uppercase(Locale.ENGLISH) == "IR"
}
