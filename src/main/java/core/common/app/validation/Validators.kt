package core.common.app.validation

import android.content.Context
import android.util.Patterns
import app.util2.toEnglishDigits
import com.dorlerio.aspardproject.app.R

/**
 * Checks a field's text; the result says whether it passed. A chain (create) collects results and
 * calls each failed one's handler.
 */
class Validators private constructor(private val errorRes: Int = 0, private val check: (String?) -> Boolean) {

    /** errorRes: the message a failed check shows (0: none). */
    class Result(val isValid: Boolean, private val errorRes: Int = 0) {
        val valid: Boolean
            get() = isValid

        fun getErrorMessage(context: Context?): String? = if (isValid || errorRes == 0) null else context?.getString(errorRes)
    }

    /** Told when the result it was added with failed (e.g. to show the field's error). */
    fun interface ErrorHandler {
        fun onInvalid()
    }

    class Chain {
        var isValid = true
            private set

        fun add(result: Result, handler: ErrorHandler): Chain {
            if (!result.isValid) {
                isValid = false
                handler.onInvalid()
            }
            return this
        }
    }

    fun validate(text: String?): Result = Result(check(text), errorRes)

    companion object {
        /** Passes any text that is not blank. */
        @JvmField
        val CHK_NON_EMPTY = Validators { !it.isNullOrBlank() }

        /** Passes a mobile number 09xxxxxxxxx (Persian or Arabic digits allowed). */
        @JvmField
        val PHONE = Validators { it != null && Regex("09\\d{9}").matches(it.trim().toEnglishDigits()) }

        /** A mobile number as PHONE, failing with its message. */
        @JvmField
        val CHK_PHONE_NUMBER = Validators(R.string.error_invalid_mobile, PHONE.check)

        @JvmStatic
        fun isValidEmail(text: CharSequence?): Boolean = text != null && Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches()

        @JvmStatic
        fun create(): Chain = Chain()
    }
}
