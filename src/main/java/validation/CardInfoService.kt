package validation

import app.card.CardNumberUtils
import app.resources3.StringResourceIds
import app.utils.NationalCodeValidator

/**
 * Input checks of the payment forms. Each rule turns a value into a CardInfoResult; a Builder runs
 * several results, reports each failure to its callback and tells whether all passed.
 */
object CardInfoService {

    fun interface Rule {
        fun of(value: String?): CardInfoResult
    }

    /** A mobile number must be given. */
    @JvmField
    val mobileRequired = Rule {
        if (it.isNullOrBlank()) CardInfoResult.error(StringResourceIds.ap_general_is_empty) else CardInfoResult.success()
    }

    /** A mobile number is 11 digits starting with 09. */
    @JvmField
    val mobileFormat = Rule {
        if (it != null && CardNumberUtils.isMobileNumber(it.trim())) CardInfoResult.success()
        else CardInfoResult.error(StringResourceIds.ap_general_error_invalid_mobile)
    }

    /**
     * The identifier a merchant requires (IdStatus.FORCE) before its inquiry: it must be given and
     * be a well-formed national code.
     */
    fun validate(identifier: String?): CardInfoResult {
        if (identifier.isNullOrBlank()) {
            return CardInfoResult.error(StringResourceIds.ap_general_is_empty)
        }
        if (!NationalCodeValidator.isValidNationalCode(identifier.trim())) {
            return CardInfoResult.error(StringResourceIds.error_invalid_national_code)
        }
        return CardInfoResult.success()
    }

    @JvmStatic
    fun builder() = Builder()

    class Builder {
        private var valid = true

        /** Records the result; a failure marks the whole run invalid and goes to onFailure. */
        fun check(result: CardInfoResult, onFailure: (CardInfoResult) -> Unit): Builder {
            if (!result.isValid) {
                valid = false
                onFailure(result)
            }
            return this
        }

        fun validate(): Boolean = valid
    }
}
