package validation

import android.content.Context

/**
 * The outcome of one input check: valid, or invalid with the string resource that says why.
 */
class CardInfoResult private constructor(val isValid: Boolean, val messageRes: Int) {

    /** The reason as text; empty for a valid result or without a context. */
    fun getMessage(context: Context?): String =
        if (isValid || messageRes == 0 || context == null) "" else context.getString(messageRes)

    companion object {
        @JvmStatic
        fun success() = CardInfoResult(true, 0)

        @JvmStatic
        fun error(messageRes: Int) = CardInfoResult(false, messageRes)
    }
}
