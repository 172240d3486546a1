/*
 * Maps the string ids "0" to "4" to drawable resource ids through a Bundle that is built lazily on
 * first use.
 */
package selvania

import android.os.Bundle
import app.ids.DrawableIds

object IconMapper {


    private val iconsLazy = lazy {
        val bundle = Bundle()
        bundle.putInt("0", DrawableIds.ic_ap)
        bundle.putInt("1", DrawableIds.ic_phonepay)
        bundle.putInt("2", DrawableIds.ic_shahrdari)
        bundle.putInt("3", DrawableIds.ic_shahrpay)
        bundle.putInt("4", DrawableIds.ic_karaj_taxi)
        bundle
    }

    fun getIconResId(id: String): Int {
        // Any unknown id, such as "9", returns the ic_ap default.
        return getIconBundle().getInt(id, DrawableIds.ic_ap)
    }

    fun getIconBundle() = iconsLazy.value
}
