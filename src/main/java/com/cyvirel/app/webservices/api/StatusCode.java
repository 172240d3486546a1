package com.cyvirel.app.webservices.api;

import android.content.Context;

import com.cyvirel.app.models.profile.base.TranStatus;

import app.barcode.StoreNames;
import app.resources3.StringResourceIds;
import com.cyvirel.app.config.AppConfig;
import com.dorlerio.aspardproject.app.R;

/**
 * Maps server status codes to message resources and to whether a transaction's outcome stays
 * unknown. Lookup goes through getByCode, so the numeric value must match the server, not the
 * constant name.
 */
public enum StatusCode {
    /**
     * getByCode returns this for any code no constant declares. It has no message, so the static
     * getErrorMessage falls back to the generic text.
     */
    UNDEFINED_STATUS(-1),
    SUCCESS(0),
    /**
     * getByCode returns this for every code from 1 to 999, before it scans the constants.
     */
    FINANCIAL_ERROR(999),

    /**
     * Codes 1 to 999 resolve to FINANCIAL_ERROR first, so this constant and the next two are
     * reached only by direct reference, never through getByCode.
     */
    EXCEPTION_FINANCIAL_TRANSACTIONS(1, StringResourceIds.ap_general_error_1),

    COULD_NOT_CONNECT_TO_SERVICE(400, StringResourceIds.ap_general_error_400),

    UNKNOWN_ERROR_OCCURRED(500, StringResourceIds.ap_general_error_500),

    /**
     * The third argument marks the outcome as unknown rather than failed;
     * determineTransactionNewStatus reads it.
     */
    UNKNOWN_TRANSACTION_RESULT(1001, StringResourceIds.ap_general_error_1001, true),

    ERROR_ON_DO_REQUEST(1002, StringResourceIds.ap_general_error_1002),

    GENERAL_WARNING(1010, StringResourceIds.ap_general_error_1010, true),

    //اطلاعات تراکنش، قبلا ثبت شده بود
    DUBLICATE_TRANSACTION(1098, StringResourceIds.ap_general_error_1098),

    // Invalid Request Time
    INVALID_REQUST_TIME(1099, StringResourceIds.ap_general_error_1099),

    // Bad Host Request
    BAD_HOST_REQUEST(1100, StringResourceIds.ap_general_error_1100),

    // Bad Request
    BAD_REQUEST(1101, StringResourceIds.ap_general_error_1101),

    // App Not Registered
    APP_NOT_REGISTERED(1102, StringResourceIds.ap_general_error_1102),

    // App Deactivated
    APP_HAS_BEEN_DEACTIVATED(1103, StringResourceIds.ap_general_error_1103),

    APP_WORM_STATUS(1104, StringResourceIds.ap_general_error_1104),

    //به روز رسانی اپلیکیشن اجباری است
    APP_MUST_UPDATE(1105, StringResourceIds.ap_general_error_1105),

    // Invalid Activation Code
    WRONG_ACTIVATION_CODE(1106, StringResourceIds.ap_general_error_1106),

    // Invalid activationId
    WRONG_ACTIVATION_ID(1107, StringResourceIds.ap_general_error_1107),

    // active user exist in app
    APP_HAS_ACTIVE_USER(1108, StringResourceIds.ap_general_error_1108),

    // کاربر بیش از حد رمز را اشتباه وارد کرده است
    MAX_TRY_PASSWORD(1109, StringResourceIds.ap_general_error_1109),

    // برای ذخیره سازی پشتیبان اپ تکان داده شده است ولی هنوز تغییراتی نبوده است
    SOON_SHAKE_AND_SAVE(1110, StringResourceIds.ap_general_error_1110),

    // رکورد مربوط به پشتیبان گیری تراکنش پیدا نشده است
    TRANSACTION_NOT_FOUND(1111, StringResourceIds.ap_general_error_1111),

    // بازیابی تراکنش ممکن نیست
    TRANSACTION_CAN_NOT_RESTORE(1112, StringResourceIds.ap_general_error_1112, true),

    // شماره کارت نامعتبر
    INVALID_CARD_NO(1113, StringResourceIds.ap_general_error_1113),

    // کارت در سرویس کارت ها یافت نشد
    CARD_NOT_FOUND(1114, StringResourceIds.ap_general_error_1114),

    // کارت مربوطه غیر فعال شده و از آن در برنامه پرداخت استفاده نمی شود
    CARD_HAS_BEEN_DEACTIVATED(1115, StringResourceIds.ap_general_error_1115),

    // برقراری ستکرون سازی زمان بین سرور و اپلیکیشن ناموفق
    SYNC_TIME_BY_SERVER_FAILED(1116, StringResourceIds.ap_general_error_1116),

    // Need application app re-verification
    NEED_APP_RE_VERIFICATION(1117, StringResourceIds.ap_general_error_1117),

    // پارامتر cvv2 برای تراکنش الزامی است
    NEED_SEND_CVV2_GLOBAL(1118, StringResourceIds.ap_general_error_1118),

    // خطای ایجاد ارتباط SSL
    NEED_SSL_CONNECTION(1119, StringResourceIds.ap_general_error_1119),

    USER_IS_EXIST(1120, StringResourceIds.ap_general_error_1120),

    // User/Pass not found
    WRONG_USER_OR_PASSWORD(1121, StringResourceIds.ap_general_error_1121),

    // لطفا cvv2 کارت فرستاده شده تصدیق شود.
    // کارت فرستاده شده نیازمند ارسال سی وی وی دو برای تراکنش است
    NEED_SEND_CVV2(1123, StringResourceIds.ap_general_error_1123),

    EXPIRATION_DATE_NOT_FOUND(1124, StringResourceIds.ap_general_error_1124),

    MOBILE_OPERATOR_NOT_SPECIFY(1126, StringResourceIds.ap_general_error_1126),

    SYNC_DATA_CODE_NOT_FOUND(1130, StringResourceIds.ap_general_error_1130),

    INVALID_MERCHANT_CODE(1135, StringResourceIds.ap_general_error_1135),

    //Upload data
    WRONG_UPLOAD_INFORMATION(1140, StringResourceIds.ap_general_error_1140),
    WRONG_UPLOAD_FILE_SIZE(1141, StringResourceIds.ap_general_error_1141),
    INVALID_FILE_FOR_UPLOAD(1142, StringResourceIds.ap_general_error_1142),
    TOO_LONG_FILE_FOR_UPLOAD(1143, StringResourceIds.ap_general_error_1143),
    WRONG_FILE_EXTENSION(1144, StringResourceIds.ap_general_error_1144),
    UPLOAD_FAILED(1145, StringResourceIds.ap_general_error_1145),


    CAMPAIGN_TIME_IS_OVER(1150, StringResourceIds.ap_general_error_1150),

    RAJA_TICKET_RESERVE_ERROR(1155, R.string.ap_general_error_1155),

    // خطای ارائه اطلاعات پشتیبان از قبل پیدا نشده است
    BACKUP_DATA_NOT_FOUND(1160, StringResourceIds.ap_general_error_1160),


    /**
     * This shares 1161 with DATA_NOT_FOUND. getByCode returns the first match in declaration
     * order, so 1161 resolves to this constant.
     */
    CAMPAIGN_INFO_NOT_FOUND(1161, StringResourceIds.ap_general_error_1161),
    DATA_NOT_FOUND(1161, StringResourceIds.ap_general_error_1161),
    WRONG_DATA_TOKEN(1162, StringResourceIds.ap_general_error_1162),

    ACTIVATION_CODE_ALREADY_SENT(1171, StringResourceIds.ap_general_error_1171),
    TOO_MANY_ATTEMP_ACTIVATE(1172, StringResourceIds.ap_general_error_1172),

    RECORD_NOT_FOUND(1180, StringResourceIds.ap_general_error_1180),
    CARD_TRANSFER_INVALID_TOKEN(1190, StringResourceIds.ap_general_error_1190),
    CARD_TRANSFER_EXPIRE_TOKEN(1191, StringResourceIds.ap_general_error_1191),
    AUTHENTICATION_CODE_WRONG(1198, StringResourceIds.ap_general_error_1198),

    // Server Internal Error
    SERVER_INTERNAL_ERROR(1200, StringResourceIds.ap_general_error_1200),

    UNKNOWN_ERROR(1201, StringResourceIds.ap_general_error_1201, true),

    SERVER_IS_BUSY(1202, StringResourceIds.ap_general_error_1202),

    NOTIFICATION_CALL_ID_NOT_FOUND(1301, StringResourceIds.ap_general_error_1301),

    /**
     * موجودی شما کافی نیست
     */
    BALANCE_IS_NOT_ENOUGH(1330, StringResourceIds.ap_general_error_1330),
    WALLET_OVERALL_DEBIT(1331, StringResourceIds.ap_general_error_1331),

    MULTI_MERCHANT_COMPANY_DETECTED_ERROR_CODE(1350, StringResourceIds.ap_general_error_1350),
    CODE_DOSENT_BELONG_TO__SELECTED_COMPANY(1351, StringResourceIds.ap_general_error_1351),

    SHOW_IN_DIALOG_ERROR_CODE(1370, StringResourceIds.ap_general_error_1370),
    /**
     * معامله قبلا ثبت نام شده
     */
    TRADE_ALREADY_SIGN_UP(1390, R.string.ap_general_error_1390),

    TRADE_RECEIVE_MONEY_INVALID(1391, R.string.ap_general_error_1390),

    MAXIMUM_CHARGE_AMOUNT(1400, StringResourceIds.ap_general_error_1400),

    ACTIVATION_CODE_EXPIRED(1401, StringResourceIds.ap_general_error_1401),
    EXPIRED_ACTIVATION_CODE(1402, StringResourceIds.ap_general_error_1402),

    /**
     * کد ملی اشتباه
     */
    INVALID_NATIONAL_ID(1403, StringResourceIds.ap_general_error_1403),

    /**
     * Refresh token نامعتبر
     */
    INVALID_REFRESH_TOKEN(1404, StringResourceIds.ap_general_error_1404),

    /**
     * Access token نامعتبر
     */
    INVALID_ACCESS_TOKEN(1405, StringResourceIds.ap_general_error_1405),

    /**
     * Need national id
     */
    NEED_NATIONAL_ID(1406, StringResourceIds.ap_general_error_1406),

    INVALID_PASSCODE(1410, R.string.empty_message),

    INACTIVATED_PASSCODE_LIMIT_ACCESS_CODE(1411, R.string.empty_message),

    RESET_PASSCODE_WITH_CURRENT_ACCESS_CODE(1412, R.string.empty_message),

    GET_ACCESS_CODE_TO_RESET_PASSCODE(1413, R.string.empty_message),

    // اطلاعات کارت ثبت نشده است
    CARD_NOT_REGISTERED(3001, StringResourceIds.ap_general_error_3001),

    IP_RESTRICTED(4250, StringResourceIds.ap_general_error_4250);

    /**
     * errorMessageResource is -1 for constants built with only a code.
     */
    public final int code;
    public int errorMessageResource;
    public boolean isUnknownTransaction;

    StatusCode(int code) {
        this(code, -1);
    }

    StatusCode(int code, int errorMessageResource) {
        this(code, errorMessageResource, false);
    }

    StatusCode(int code, int errorMessageResource, boolean isUnknownTransaction) {
        this.code = code;
        this.errorMessageResource = errorMessageResource;
        this.isUnknownTransaction = isUnknownTransaction;
    }

    /**
     * 0 gives SUCCESS, and codes whose constant sets isUnknownTransaction (1001, 1010, 1112, 1201)
     * give UNKNOWN. Every other code ends as FAILED, including unlisted codes and 1 to 999.
     */
    public static TranStatus determineTransactionNewStatus(int code) {
        if (code == 0) {
            return TranStatus.SUCCESS;
        } else {
            if (StatusCode.getByCode(code).isUnknownTransaction) {
                return TranStatus.UNKNOWN;
            }
            return (code == 25 || code == 1111) ? TranStatus.FAILED : TranStatus.FAILED;
        }
    }

    /**
     * The 0 and 1 to 999 checks run before the linear scan, so 500 returns FINANCIAL_ERROR, not
     * UNKNOWN_ERROR_OCCURRED.
     */
    public static StatusCode getByCode(int statusCode) {
        if (statusCode == 0) return SUCCESS;
        if (statusCode >= 1 && statusCode <= 999) return FINANCIAL_ERROR;
        for (StatusCode code : StatusCode.values()) {
            if (code.getCode() == statusCode) return code;
        }
        return UNDEFINED_STATUS;
    }

    public int getCode() {
        return code;
    }

    /**
     * Get error message
     *
     * @return return null if NOT found error message
     */
    public String getErrorMessage(Context context) {
        String errorMessage = null;
        // These three constants carry no resource, so they yield null instead of a lookup.
        if (this != UNDEFINED_STATUS
                && this != SUCCESS
                && this != FINANCIAL_ERROR) {
            // This message takes one format argument, the update info from AppConfig, so it cannot
            // use the plain lookup below.
            if (this == APP_MUST_UPDATE) {
                errorMessage = context.getString(errorMessageResource, StoreNames.getStoreName(context,
                        AppConfig.distributionCode));
            } else {
                errorMessage = context.getString(errorMessageResource);
            }
        }
        return errorMessage;
    }

    /**
     * Get error message and fall back to the default message with the code
     */
    public static String getErrorMessage(Context context, int statusCode){
        String errorMessage = getByCode(statusCode).getErrorMessage(context);
        // Only a null message triggers the fallback, which embeds the raw code; an unlisted 1999
        // gives the default text formatted with 1999.
        if(errorMessage == null)
            errorMessage = context.getString(StringResourceIds.ap_general_error_default, statusCode);
        return errorMessage;
    }

    public boolean isUnknownTransaction() {
        return isUnknownTransaction;
    }
}
