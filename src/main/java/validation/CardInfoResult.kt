package validation

import android.content.Context
import androidx.annotation.StringRes

/**
 * Outcome of one card check: valid, or invalid with the string resource that says why.
 */
class CardInfoResult private constructor(@StringRes private val messageRes: Int) {

    val isValid: Boolean get() = messageRes == 0

    /** The failure text in the context's language; null for a valid result. */
    fun getMessage(context: Context): String? =
        if (isValid) null else context.getString(messageRes)

    companion object {
        @JvmStatic
        fun success(): CardInfoResult = CardInfoResult(0)

        @JvmStatic
        fun error(@StringRes messageRes: Int): CardInfoResult = CardInfoResult(messageRes)
    }
}
