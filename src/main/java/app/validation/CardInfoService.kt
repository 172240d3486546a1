package app.validation

import app.resources3.StringResourceIds
import app.utils.NationalCodeValidator

/**
 * Checks the identifier a merchant requires (IdStatus.FORCE) before the merchant inquiry: it must
 * be given and be a well-formed national code.
 */
object CardInfoService {

    fun validate(identifier: String?): CardInfoResult {
        if (identifier.isNullOrBlank()) {
            return CardInfoResult.error(StringResourceIds.ap_general_is_empty)
        }
        if (!NationalCodeValidator.isValidNationalCode(identifier.trim())) {
            return CardInfoResult.error(StringResourceIds.error_invalid_national_code)
        }
        return CardInfoResult.success()
    }
}
