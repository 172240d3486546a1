package validation

import app.card.CardNumberUtils
import app.resources3.StringResourceIds
import app.text.StringUtils
import app.utils.NationalCodeValidator
import ir.welvotra.android.appayment.core.entity.UserCard

/**
 * Card-number checks for the card pickers. A validator runs its rules in order and stops at the
 * first failure, handing that result to the rule's callback.
 */
object CardInfoService {

    @JvmStatic
    fun newValidator(): Validator = Validator()

    /**
     * The card rule the payment screen applies: a number must be given, and it must be 16 or 19
     * digits long unless the card is a saved one (it has a card id).
     */
    @JvmStatic
    fun createCommand(card: UserCard?): CardInfoResult {
        val cardNo = card?.cardNo
        if (cardNo.isNullOrEmpty()) {
            return CardInfoResult.error(StringResourceIds.ap_general_is_empty)
        }
        if (cardNo.length != 16 && cardNo.length != 19 && StringUtils.isEmpty(card.cardId)) {
            return CardInfoResult.error(StringResourceIds.ap_payment_error_card_number_short)
        }
        return CardInfoResult.success()
    }

    /** A check of one text input (mobile rules of the wallet transfer form). */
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

    /** The transfer form's source card: the same card-number rule. */
    @JvmField
    val sourceCardCheck = CardInfoResolver { createCommand(it as UserCard?) }

    /** The transfer form's destination card: the same card-number rule. */
    @JvmField
    val destCardCheck = CardInfoResolver { createCommand(it as UserCard?) }

    /** An amount must be given and above zero. */
    @JvmField
    val amountCheck = CardInfoResolver {
        val amount = it as Long?
        when {
            amount == null -> CardInfoResult.error(StringResourceIds.ap_general_is_empty)
            amount <= 0L -> CardInfoResult.error(StringResourceIds.ap_general_error_amount_zero)
            else -> CardInfoResult.success()
        }
    }

    /** A rule's failure callback (a fun interface, so Java lambdas can pass one too). */
    fun interface OnInvalid {
        fun onInvalid(result: CardInfoResult)
    }

    class Validator internal constructor() {
        private val rules = ArrayList<Pair<CardInfoResult, OnInvalid>>()

        fun addRule(result: CardInfoResult, onInvalid: OnInvalid): Validator {
            rules.add(result to onInvalid)
            return this
        }

        /** True when every rule passed; otherwise the first failing rule's callback has run. */
        fun validate(): Boolean {
            for ((result, onInvalid) in rules) {
                if (!result.isValid) {
                    onInvalid.onInvalid(result)
                    return false
                }
            }
            return true
        }
    }
}
