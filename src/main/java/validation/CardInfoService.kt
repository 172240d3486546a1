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
    /**
     * Upload file checks: the file's name must end with one of the extensions (".jpg" or "jpg",
     * case ignored).
     */
    @JvmStatic
    fun extensions(extensions: Array<String>): CardInfoResolver = CardInfoResolver {
        val name = (it as java.io.File?)?.name?.lowercase(java.util.Locale.US) ?: ""
        val allowed = extensions.map { ext -> ext.trim().lowercase(java.util.Locale.US) }
            .filter { ext -> ext.isNotEmpty() }
            .any { ext -> name.endsWith(if (ext.startsWith(".")) ext else ".$ext") }
        if (allowed) CardInfoResult.success() else CardInfoResult.error(StringResourceIds.ap_general_error_invalid_file_extension)
    }

    /**
     * The file's length must lie between minBytes and maxBytes.
     */
    @JvmStatic
    fun fileSize(maxBytes: Long, minBytes: Long): CardInfoResolver = CardInfoResolver {
        val length = (it as java.io.File?)?.length() ?: 0L
        when {
            length > maxBytes -> CardInfoResult.error(StringResourceIds.ap_general_error_invalid_long_file)
            length < minBytes -> CardInfoResult.error(StringResourceIds.ap_general_error_invalid_short_file)
            else -> CardInfoResult.success()
        }
    }

    /**
     * An audio or video file must play no longer than maxMillis; files without a readable duration
     * (images, documents) pass.
     */
    @JvmStatic
    fun duration(maxMillis: Long): CardInfoResolver = CardInfoResolver {
        val file = it as java.io.File? ?: return@CardInfoResolver CardInfoResult.error(StringResourceIds.ap_general_error_invalid_file_duration)
        val retriever = android.media.MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            val value = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            if (value != null && value > maxMillis) CardInfoResult.error(StringResourceIds.ap_general_error_invalid_file_duration)
            else CardInfoResult.success()
        } catch (e: RuntimeException) {
            CardInfoResult.success()
        } finally {
            try {
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }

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
