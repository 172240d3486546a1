/*
 * Maps numeric result codes from the API to a closed set of singleton results, each carrying its
 * code and an Android string resource id for the message shown to the user. Callers turn a raw
 * code into a result through fromCode, which first folds the whole 1..999 range into
 * FinancialError and otherwise looks the code up in codeMap. codeMap is built once, on first read,
 * from the explicit list in buildCodeMap and then shared by every caller, so a result object left
 * out of that list can never come back from fromCode.
 */
package api.request

import androidx.annotation.StringRes
import app.resources7.StringResourceIds

/**
 * Each subtype is a data object, so there is one instance per result and callers can compare with
 * == or match with when. code is the key used by the lookup, and messageRes is a string resource
 * id where 0 marks a result with no message string, since Android does not assign 0 as a resource
 * id.
 */
sealed class ApiResult2(
    val code: Int,
    @StringRes val messageRes: Int
) {

    /**
     * Fallback for any code fromCode cannot match, such as 1122 or -5. It is also in codeMap under
     * -1, so fromCode(-1) finds it by lookup rather than by fallback. Its messageRes of 0 has no
     * string behind it, so a resource lookup with it would fail.
     */
    data object Undefined : ApiResult2(-1, 0)

    /** [999] */
    data object FinancialError : ApiResult2(999, 0)

    /** [1] */
    data object ExceptionFinancialTransactions : ApiResult2(1, StringResourceIds.ap_general_error_1)

    /** [400] */
    data object CouldNotConnectToService : ApiResult2(400, StringResourceIds.ap_general_error_400)

    /** [500] */
    data object UnknownErrorOccurred : ApiResult2(500, StringResourceIds.ap_general_error_500)

    /** [1001] */
    data object UnknownTransactionResult :
        ApiResult2(1001, StringResourceIds.ap_general_error_1001)

    /** [1002] */
    data object ErrorOnDoRequest : ApiResult2(1002, StringResourceIds.ap_general_error_1002)

    /** [1010] */
    data object GeneralWarning : ApiResult2(1010, StringResourceIds.ap_general_error_1010)

    /** [1098] */
    data object DuplicateTransaction :
        ApiResult2(1098, StringResourceIds.ap_general_error_1098)

    /** [1099] */
    data object InvalidRequestTime :
        ApiResult2(1099, StringResourceIds.ap_general_error_1099)

    /** [1100] */
    data object BadHostRequest : ApiResult2(1100, StringResourceIds.ap_general_error_1100)

    /** [1101] */
    data object BadRequest : ApiResult2(1101, StringResourceIds.ap_general_error_1101)

    /** [1102] */
    data object AppNotRegistered : ApiResult2(1102, StringResourceIds.ap_general_error_1102)

    /** [1103] */
    data object AppHasBeenDeactivated :
        ApiResult2(1103, StringResourceIds.ap_general_error_1103)

    /** [1104] */
    data object AppWormStatus : ApiResult2(1104, StringResourceIds.ap_general_error_1104)

    /** [1105] */
    data object AppMustUpdate : ApiResult2(1105, StringResourceIds.ap_general_error_1105)

    /** [1106] */
    data object WrongActivationCode :
        ApiResult2(1106, StringResourceIds.ap_general_error_1106)

    /** [1107] */
    data object WrongActivationId :
        ApiResult2(1107, StringResourceIds.ap_general_error_1107)

    /** [1108] */
    data object AppHasActiveUser :
        ApiResult2(1108, StringResourceIds.ap_general_error_1108)

    /** [1109] */
    data object MaxTryPassword : ApiResult2(1109, StringResourceIds.ap_general_error_1109)

    /** [1110] */
    data object SoonShakeAndSave :
        ApiResult2(1110, StringResourceIds.ap_general_error_1110)

    /** [1111] */
    data object TransactionNotFound :
        ApiResult2(1111, StringResourceIds.ap_general_error_1111)

    /** [1112] */
    data object TransactionCanNotRestore :
        ApiResult2(1112, StringResourceIds.ap_general_error_1112)

    /** [1113] */
    data object InvalidCardNumber : ApiResult2(1113, StringResourceIds.ap_general_error_1113)

    /** [1114] */
    data object CardNotFound : ApiResult2(1114, StringResourceIds.ap_general_error_1114)

    /** [1115] */
    data object CardHasBeenDeactivated :
        ApiResult2(1115, StringResourceIds.ap_general_error_1115)

    /** [1116] */
    data object SyncTimeByServerFailed :
        ApiResult2(1116, StringResourceIds.ap_general_error_1116)

    /** [1117] */
    data object NeedAppReVerification :
        ApiResult2(1117, StringResourceIds.ap_general_error_1117)

    /** [1118] */
    data object NeedSendCvv2Global : ApiResult2(1118, StringResourceIds.ap_general_error_1118)

    /** [1119] */
    data object NeedSslConnection : ApiResult2(1119, StringResourceIds.ap_general_error_1119)

    /** [1120] */
    data object UserIsExist : ApiResult2(1120, StringResourceIds.ap_general_error_1120)

    /** [1121] */
    data object WrongUserOrPassword :
        ApiResult2(1121, StringResourceIds.ap_general_error_1121)

    /** [1123] */
    data object NeedSendCvv2 : ApiResult2(1123, StringResourceIds.ap_general_error_1123)

    /** [1124] */
    data object ExpirationDateNotFound :
        ApiResult2(1124, StringResourceIds.ap_general_error_1124)

    /** [1126] */
    data object MobileOperatorNotSpecify :
        ApiResult2(1126, StringResourceIds.ap_general_error_1126)

    /** [1130] */
    data object SyncDataCodeNotFound :
        ApiResult2(1130, StringResourceIds.ap_general_error_1130)

    /** [1135] */
    data object InvalidMerchantCode :
        ApiResult2(1135, StringResourceIds.ap_general_error_1135)

    /** [1140] */
    data object WrongUploadInformation :
        ApiResult2(1140, StringResourceIds.ap_general_error_1140)

    /** [1141] */
    data object WrongUploadFileSize :
        ApiResult2(1141, StringResourceIds.ap_general_error_1141)

    /** [1142] */
    data object InvalidFileForUpload :
        ApiResult2(1142, StringResourceIds.ap_general_error_1142)

    /** [1143] */
    data object TooLongFileForUpload :
        ApiResult2(1143, StringResourceIds.ap_general_error_1143)

    /** [1144] */
    data object WrongFileExtension :
        ApiResult2(1144, StringResourceIds.ap_general_error_1144)

    /** [1145] */
    data object UploadFailed : ApiResult2(1145, StringResourceIds.ap_general_error_1145)

    /** [1150] */
    data object CampaignTimeIsOver :
        ApiResult2(1150, StringResourceIds.ap_general_error_1150)

    /** [1160] */
    data object BackupDataNotFound :
        ApiResult2(1160, StringResourceIds.ap_general_error_1160)

    /** [1161] */
    data object CampaignInfoNotFoundOrDataNotFound :
        ApiResult2(1161, StringResourceIds.ap_general_error_1161)

    /** [1162] */
    data object WrongDataToken : ApiResult2(1162, StringResourceIds.ap_general_error_1162)

    /** [1171] */
    data object ActivationCodeAlreadySent :
        ApiResult2(1171, StringResourceIds.ap_general_error_1171)

    /** [1172] */
    data object TooManyAttemptActivate :
        ApiResult2(1172, StringResourceIds.ap_general_error_1172)

    /** [1180] */
    data object RecordNotFound : ApiResult2(1180, StringResourceIds.ap_general_error_1180)

    /** [1190] */
    data object CardTransferInvalidToken :
        ApiResult2(1190, StringResourceIds.ap_general_error_1190)

    /** [1191] */
    data object CardTransferExpireToken :
        ApiResult2(1191, StringResourceIds.ap_general_error_1191)

    /** [1198] */
    data object AuthenticationCodeWrong :
        ApiResult2(1198, StringResourceIds.ap_general_error_1198)

    /** [1200] */
    data object ServerInternalError : ApiResult2(1200, StringResourceIds.ap_general_error_1200)

    /** [1201] */
    data object UnknownError : ApiResult2(1201, StringResourceIds.ap_general_error_1201)

    /** [1202] */
    data object ServerIsBusy : ApiResult2(1202, StringResourceIds.ap_general_error_1202)

    /** [1301] */
    data object NotificationCallIdNotFound :
        ApiResult2(1301, StringResourceIds.ap_general_error_1301)

    /** [1330] */
    data object BalanceIsNotEnough : ApiResult2(1330, StringResourceIds.ap_general_error_1330)

    /** [1331] */
    data object WalletOverallDebit :
        ApiResult2(1331, StringResourceIds.ap_general_error_1331)

    /** [1350] */
    data object MultiMerchantCompanyDetected :
        ApiResult2(1350, StringResourceIds.ap_general_error_1350)

    /** [1351] */
    data object CodeDoseNotBelongToSelectedCompany :
        ApiResult2(1351, StringResourceIds.ap_general_error_1351)

    /** [1370] */
    data object ShowInDialogErrorCode :
        ApiResult2(1370, StringResourceIds.ap_general_error_1370)

    /** [1400] */
    data object MaximumChargeAmount :
        ApiResult2(1400, StringResourceIds.ap_general_error_1400)

    /** [1401] */
    data object ActivationCodeExpired :
        ApiResult2(1401, StringResourceIds.ap_general_error_1401)

    /** [1402] */
    data object ExpiredActivationCode :
        ApiResult2(1402, StringResourceIds.ap_general_error_1402)

    /** [1403] */
    data object InvalidNationalId : ApiResult2(1403, StringResourceIds.ap_general_error_1403)

    /** [1404] */
    data object InvalidRefreshToken :
        ApiResult2(1404, StringResourceIds.ap_general_error_1404)

    /** [1405] */
    data object InvalidAccessToken : ApiResult2(1405, StringResourceIds.ap_general_error_1405)

    /** [1406] */
    data object NeedNationalId : ApiResult2(1406, StringResourceIds.ap_general_error_1406)

    /** [1418] */
    data object InvalidPasswordToken : ApiResult2(1418, StringResourceIds.ap_general_empty_zero_length_string)

    /** [1442] */
    data object NeedOptionalLogin : ApiResult2(1442, StringResourceIds.ap_general_error_1442)

    /** [2307] */
    data object WalletTransferNeedKyc : ApiResult2(2307, StringResourceIds.ap_general_empty_zero_length_string)

    /** [3001] */
    data object CardNotRegistered : ApiResult2(3001, StringResourceIds.ap_general_error_3001)

    /** [4250] */
    data object IpRestricted : ApiResult2(4250, StringResourceIds.ap_general_error_4250)

    /** [1901] */
    data object SubscriptionError : ApiResult2(1901, StringResourceIds.ap_general_empty_zero_length_string)

    /**
     * Holds one process-wide code index shared by all results; nothing here depends on which
     * result is asked.
     */
    companion object {

        // If two threads read codeMap for the first time together, SYNCHRONIZED makes one of them
        // build the map while the other waits, so both get the same instance and buildCodeMap runs
        // once. Deferring the build to first read also keeps the list out of ApiResult2's class
        // initialization, during which a nested object that triggered that initialization would
        // not yet hold its instance.
        private val codeMapLazy: Lazy<Map<Int, ApiResult2>> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                // Runs at most once per successful build; if it throws, Lazy stores no value and
                // the next read of codeMap tries again.
                buildCodeMap()
            }

        // Each read after the first returns the cached map without taking the lock again. The map
        // also holds entries that fromCode cannot reach: ExceptionFinancialTransactions (1),
        // CouldNotConnectToService (400), UnknownErrorOccurred (500) and FinancialError (999) lie
        // inside 1..999, so only a direct codeMap[code] read returns them.
        val codeMap: Map<Int, ApiResult2> get() = codeMapLazy.value

        /** Codes 1..999 are all reported as [FinancialError]; unknown codes give [Undefined]. */
        fun fromCode(code: Int): ApiResult2 {
            // The range test comes before the lookup and wins over it: fromCode(400) gives
            // FinancialError even though CouldNotConnectToService carries 400, and fromCode(999)
            // also gives FinancialError. Zero lies outside the range, so fromCode(0) reaches the
            // map and returns Success.
            if (code in 1..999) return FinancialError
            // Codes above 999 or below 1 go to the map. A code with no entry, such as 1122 or
            // 1419, falls back to Undefined rather than null, so callers always receive a result
            // and never need a null check.
            return codeMap[code] ?: Undefined
        }

        /** All instances indexed by [code]. */
        private fun buildCodeMap(): Map<Int, ApiResult2> {
            // associateBy keys each object by its code; if two objects ever shared a code, the one
            // later in this list would replace the earlier one, and order otherwise has no effect.
            // A new data object has to be added here as well, or fromCode maps its code to
            // Undefined.
            return listOf(
                Undefined,
                Success,
                FinancialError,
                ExceptionFinancialTransactions,
                CouldNotConnectToService,
                UnknownErrorOccurred,
                UnknownTransactionResult,
                ErrorOnDoRequest,
                GeneralWarning,
                DuplicateTransaction,
                InvalidRequestTime,
                BadHostRequest,
                BadRequest,
                AppNotRegistered,
                AppHasBeenDeactivated,
                AppWormStatus,
                AppMustUpdate,
                WrongActivationCode,
                WrongActivationId,
                AppHasActiveUser,
                MaxTryPassword,
                SoonShakeAndSave,
                TransactionNotFound,
                TransactionCanNotRestore,
                InvalidCardNumber,
                CardNotFound,
                CardHasBeenDeactivated,
                SyncTimeByServerFailed,
                NeedAppReVerification,
                NeedSendCvv2Global,
                NeedSslConnection,
                UserIsExist,
                WrongUserOrPassword,
                NeedSendCvv2,
                ExpirationDateNotFound,
                MobileOperatorNotSpecify,
                SyncDataCodeNotFound,
                InvalidMerchantCode,
                WrongUploadInformation,
                WrongUploadFileSize,
                InvalidFileForUpload,
                TooLongFileForUpload,
                WrongFileExtension,
                UploadFailed,
                CampaignTimeIsOver,
                BackupDataNotFound,
                CampaignInfoNotFoundOrDataNotFound,
                WrongDataToken,
                ActivationCodeAlreadySent,
                TooManyAttemptActivate,
                RecordNotFound,
                CardTransferInvalidToken,
                CardTransferExpireToken,
                AuthenticationCodeWrong,
                ServerInternalError,
                UnknownError,
                ServerIsBusy,
                NotificationCallIdNotFound,
                BalanceIsNotEnough,
                WalletOverallDebit,
                MultiMerchantCompanyDetected,
                CodeDoseNotBelongToSelectedCompany,
                ShowInDialogErrorCode,
                MaximumChargeAmount,
                ActivationCodeExpired,
                ExpiredActivationCode,
                InvalidNationalId,
                InvalidRefreshToken,
                InvalidAccessToken,
                NeedNationalId,
                InvalidPasswordToken,
                NeedOptionalLogin,
                SubscriptionError,
                WalletTransferNeedKyc,
                CardNotRegistered,
                IpRestricted,
            ).associateBy { it.code }
        }
    }

    /**
     * Declared after the companion, but that placement has no effect on lookup because
     * buildCodeMap names it explicitly. With code 0 it is what fromCode(0) returns, and like
     * Undefined its messageRes of 0 has no string behind it.
     */
    data object Success : ApiResult2(0, 0)

}
