package app.validation

import android.content.Context

/**
 * The outcome of CardInfoService.validate: valid, or invalid with the string resource that says why.
 */
class CardInfoResult(private val valid: Boolean, private val messageRes: Int) {

    fun isValid(): Boolean = valid

    /** The reason as text; empty for a valid result. */
    fun getErrorMessage(context: Context): String =
        if (valid || messageRes == 0) "" else context.getString(messageRes)

    companion object {
        @JvmStatic
        fun success() = CardInfoResult(true, 0)

        @JvmStatic
        fun error(messageRes: Int) = CardInfoResult(false, messageRes)
    }
}
