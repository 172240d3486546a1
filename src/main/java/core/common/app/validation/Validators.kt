package core.common.app.validation

import app.util2.toEnglishDigits

/**
 * Checks a field's text; the result says whether it passed. A chain (create) collects results and
 * calls each failed one's handler.
 */
class Validators private constructor(private val check: (String?) -> Boolean) {

    class Result(val isValid: Boolean)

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

    fun validate(text: String?): Result = Result(check(text))

    companion object {
        /** Passes any text that is not blank. */
        @JvmField
        val CHK_NON_EMPTY = Validators { !it.isNullOrBlank() }

        /** Passes a mobile number 09xxxxxxxxx (Persian or Arabic digits allowed). */
        @JvmField
        val PHONE = Validators { it != null && Regex("09\\d{9}").matches(it.trim().toEnglishDigits()) }

        @JvmStatic
        fun create(): Chain = Chain()
    }
}
