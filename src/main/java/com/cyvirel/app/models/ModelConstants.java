/*
 * Gathers the names of local database tables and columns, the short JSON keys used in notification
 * and merchant report payloads, and integer codes for notification service types and push
 * operations. Every member is a public static final constant, so the class holds no state. Java
 * inlines compile-time constants into the classes that use them, so changing a value takes effect
 * only in code compiled against the new value.
 */
package com.cyvirel.app.models;

public class ModelConstants {

    /**
     * Changing any table or column string renames it for every query built from it, so rows stored
     * under the old name are no longer reached through that constant.
     */
    public static final String HASH_FILTER_TABLE_NAME = "HashFilter";
    public static final String HASH_FILTER_COLUMN_NAME_ID = "id";
    public static final String HASH_FILTER_COLUMN_NAME_PLAIN = "plain";
    public static final String HASH_FILTER_COLUMN_NAME_HASH = "hash";

    /**
     * Rows of the cached transaction pages table are keyed by cache_id. filter_id, next_cache_id,
     * start_id, next_record_id, mid_id and last_id are names only; this class gives them no types
     * and no links between them.
     */
    public static final String CACHED_TRANSACTION_PAGES_TABLE_NAME = "CachedTransactionPages";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_ID = "cache_id";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_FILTER_ID = "filter_id";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_NEXT_CACHE_ID = "next_cache_id";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_START_ID = "start_id";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_NEXT_RECORD_ID = "next_record_id";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_MID_ID = "mid_id";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_LAST_ID = "last_id";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_OLDEST_DATE = "oldest_date";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_LATEST_DATE = "latest_date";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_DATA = "extra_data";
    public static final String CACHED_TRANSACTION_PAGES_COLUMN_NAME_UPDATE_DATE = "update_date";

    /**
     * The summery cache table uses the same column strings cache_id, extra_data and update_date as
     * the transaction page table. They are still separate constants, so editing one set leaves the
     * other as it is.
     */
    public static final String CACHED_SUMMERY_TRANSACTION_PAGES_TABLE_NAME = "CachedSummeryTransactionPages";
    public static final String CACHED_SUMMERY_TRANSACTION_PAGES_COLUMN_NAME_ID = "cache_id";
    public static final String CACHED_SUMMERY_TRANSACTION_PAGES_COLUMN_NAME_FILTER = "filter";
    public static final String CACHED_SUMMERY_TRANSACTION_PAGES_COLUMN_NAME_DATA = "extra_data";
    public static final String CACHED_SUMMERY_TRANSACTION_PAGES_COLUMN_NAME_UPDATE_DATE = "update_date";

    /**
     * NOTIFICATIONS_MOBILE_OPERATOR holds the same string as NOTIFICATIONS_JSON_MOBILE_OPERATOR,
     * so code using either one reads or writes the same key.
     */
    public static final String NOTIFICATIONS_TABLE_NAME = "PushNotifications";
    public static final String NOTIFICATIONS_MOBILE_OPERATOR = "t_op";
    public static final String OBNETO_INQUIRY_ID_DATA = "t_ii";
    public static final String NOTIFICATIONS_SERVER_DATA = "t_sd";
    public static final String NOTIFICATIONS_DESCRIPTION = "t_des";
    public static final String NOTIFICATIONS_ENABLE_AUTORECHARGE = "t_ar";

    /**
     * Column names of the PushNotifications table. The sub op code constant maps to the column
     * named transaction_type, so the Java name and the stored name differ.
     */
    public static final String NOTIFICATIONS_COLUMN_NAME_ID = "id";
    public static final String NOTIFICATIONS_COLUMN_NAME_OP_CODE = "op_code";
    public static final String NOTIFICATIONS_COLUMN_NAME_SUB_OP_CODE = "transaction_type";
    public static final String NOTIFICATIONS_COLUMN_NAME_TEXT = "text";
    public static final String NOTIFICATIONS_COLUMN_NAME_TITLE = "title";
    public static final String NOTIFICATIONS_COLUMN_NAME_INQUIRY = "inquiry";
    public static final String NOTIFICATIONS_COLUMN_NAME_JSON_INQUIRY = "json_inquiry";
    public static final String NOTIFICATIONS_COLUMN_NAME_TRANSACTION_DATA = "transaction_data";
    public static final String NOTIFICATIONS_COLUMN_NAME_CHANGE_COUNT = "change_count";
    public static final String NOTIFICATIONS_COLUMN_NAME_CALL_ID = "call_id";
    public static final String NOTIFICATIONS_COLUMN_NAME_IS_SHOWN_IN_MAIN = "is_shown_in_main";
    public static final String NOTIFICATIONS_COLUMN_NAME_IS_READ = "is_read";
    public static final String NOTIFICATIONS_COLUMN_NAME_IS_REMOVED = "is_removed";
    public static final String NOTIFICATIONS_COLUMN_NAME_INSERTED_DATE = "inserted_date";
    public static final String NOTIFICATIONS_COLUMN_NAME_EXPIRATION_DATE = "expiration_date";
    public static final String NOTIFICATIONS_COLUMN_NAME_UNIQUE_ID = "unique_id";
    public static final String NOTIFICATIONS_COLUMN_NAME_ALERT = "alert";

    /**
     * Codes 101 to 107 run without gaps, and the two hybrid types jump to 161 and 162. A range
     * check of 101 to 107 leaves the hybrid types out.
     */
    public static final int NOTIFICATIONS_PURCHASE_PIN_CHARGE_SERVICE_TYPE = 101;
    public static final int NOTIFICATIONS_PURCHASE_DIRECT_CHARGE_SERVICE_TYPE = 102;
    public static final int NOTIFICATIONS_MOBILE_BILL_SERVICE_TYPE = 103;
    public static final int NOTIFICATIONS_SERVICE_BILL_SERVICE_TYPE = 104;
    public static final int NOTIFICATIONS_TELE_PAYMENT_SERVICE_TYPE = 105;
    public static final int NOTIFICATIONS_CHARITY_SERVICE_TYPE = 106;
    public static final int NOTIFICATIONS_PURCHASE_A3G_SERVICE_TYPE = 107;
    public static final int NOTIFICATIONS_HYBRID_SERVICE_TYPE = 161;
    public static final int NOTIFICATIONS_PWA_HYBRID_SERVICE_TYPE = 162;

    /**
     * Keys of the top-level notification JSON. All ten values here are distinct; ti for the title
     * is the same string as ti in the merchant report constants below, but it is used in a
     * different payload.
     */
    public static final String NOTIFICATIONS_JSON_EXPIRATION_DATE = "ex";
    public static final String NOTIFICATIONS_JSON_CALL_ID = "ci";
    public static final String NOTIFICATIONS_JSON_OP_CODE = "op";
    public static final String NOTIFICATIONS_JSON_SUB_OP_CODE = "sp";
    public static final String NOTIFICATIONS_JSON_TEXT = "tx";
    public static final String NOTIFICATIONS_JSON_TITLE = "ti";
    public static final String NOTIFICATIONS_JSON_ALERT = "al";
    public static final String NOTIFICATIONS_JSON_NOTIFICATIONS = "nts";
    public static final String NOTIFICATIONS_JSON_DIRTY_SYNC_TYPES = "op_dsync";
    public static final String NOTIFICATIONS_JSON_NEED_INQUIRY = "ni";

    /**
     * Transaction data keys all start with t_, which keeps them apart from the shorter top-level
     * keys above. The gp key for the push list flag is the only one in this group without that
     * prefix.
     */
    public static final String NOTIFICATIONS_JSON_TOKEN = "t_to";
    public static final String NOTIFICATIONS_JSON_AMOUNT = "t_am";
    public static final String NOTIFICATIONS_JSON_CARD = "t_ca";
    public static final String NOTIFICATIONS_JSON_MOBILE_NO = "t_mo";
    public static final String NOTIFICATIONS_JSON_CHARGE_PIN_COUNT = "t_pc";
    public static final String NOTIFICATIONS_JSON_MOBILE_OPERATOR = "t_op";
    public static final String NOTIFICATIONS_JSON_DIRECT_CHARGE_TYPE = "t_ct";
    public static final String NOTIFICATIONS_JSON_3G_PACKAGE_CODE = "t_g3";
    public static final String NOTIFICATIONS_JSON_AMOUNT_STATUS = "t_as";
    public static final String NOTIFICATIONS_JSON_DISTRIBUTE_MOBILE_NO = "t_dm";
    public static final String NOTIFICATIONS_JSON_MOBILE_BILL_TYPE = "t_bt";
    public static final String NOTIFICATIONS_JSON_MERCHANT_CODE = "t_mc";
    public static final String NOTIFICATIONS_JSON_DONATION_MERCHANT_CODE = "t_dc";
    public static final String NOTIFICATIONS_JSON_DONATION_SERVICE_CODE = "t_ds";
    public static final String NOTIFICATIONS_JSON_SERVICE_BILL_ID = "t_bi";
    public static final String NOTIFICATIONS_JSON_MERCHANT_INFO = "t_mi";
    public static final String NOTIFICATIONS_JSON_SERVICE_BILL_PAYMENT_ID = "t_pi";
    public static final String NOTIFICATIONS_JSON_PAYMENT_ID = "t_pd";
    public static final String NOTIFICATIONS_JSON_NEED_GET_PUSH_LIST = "gp";

    /**
     * RecentTime stores one filter per row, with separate fa and en description columns next to
     * it.
     */
    public static final String RECENT_TIME_TABLE_NAME = "RecentTime";
    public static final String RECENT_TIME_COLUMN_NAME_ID = "id";
    public static final String RECENT_TIME_COLUMN_NAME_FILTER = "filter";
    public static final String RECENT_TIME_COLUMN_NAME_FILTER_DESC_FA = "desc_fa";
    public static final String RECENT_TIME_COLUMN_NAME_FILTER_DESC_EN = "desc_en";

    /**
     * Push operation codes, listed out of numeric order. All six values are different, so a switch
     * over them has six distinct cases.
     */
    public static final int UPDATE_PUSH_OP_CODE = 17;
    public static final int TRANSACTION_TYPE_NOTIFICATION_OP_CODE = 10;
    public static final int MESSAGE_TYPE_NOTIFICATION_OP_CODE = 2;
    public static final int REPLY_TYPE_NOTIFICATION_OP_CODE = 3;
    public static final int DIRTY_SYNC_OP_CODE = 15;
    public static final int OPERATIONAL_FOREGROUND_PUSH_OP_CODE = 16;

    /**
     * RepositoryVersion keeps both the current version and the newest version, plus an update date
     * and a max age. This class gives no unit for the max age.
     */
    public static final String REPOSITORY_VERSION_TABLE_NAME = "RepositoryVersion";
    public static final String REPOSITORY_VERSION_COLUMN_NAME_ID = "id";
    public static final String REPOSITORY_VERSION_COLUMN_NAME_TYPE = "type";
    public static final String REPOSITORY_VERSION_COLUMN_NAME_VERSION = "version";
    public static final String REPOSITORY_VERSION_COLUMN_NAME_NEWEST_VERSION = "new_version";
    public static final String REPOSITORY_VERSION_COLUMN_NAME_UPDATE_DATE = "update_date";
    public static final String REPOSITORY_VERSION_COLUMN_NAME_UPDATE_MAX_AGE = "update_max_age";

    /**
     * In both the service type and terminal type tables, type_id is a column separate from the row
     * id, and each has fa and en name columns.
     */
    public static final String SERVICE_TYPE_TABLE_NAME = "ServiceType";
    public static final String SERVICE_TYPE_COLUMN_NAME_ID = "id";
    public static final String SERVICE_TYPE_COLUMN_NAME_SERVICE_TYPE_ID = "type_id";
    public static final String SERVICE_TYPE_COLUMN_NAME_SERVICE_TYPE_NAME_FA = "name_fa";
    public static final String SERVICE_TYPE_COLUMN_NAME_SERVICE_TYPE_NAME_EN = "name_en";

    public static final String TERMINAL_TYPE_TABLE_NAME = "TerminalType";
    public static final String TERMINAL_TYPE_COLUMN_NAME_ID = "id";
    public static final String TERMINAL_TYPE_COLUMN_NAME_TYPE_ID = "type_id";
    public static final String TERMINAL_TYPE_COLUMN_NAME_NAME_FA = "name_fa";
    public static final String TERMINAL_TYPE_COLUMN_NAME_NAME_EN = "name_en";

    /**
     * MerchantTerminal ties a merchant_id and a terminal_type_id to a terminal_id by column name
     * only.
     */
    public static final String MERCHANT_TERMINAL_TABLE_NAME = "MerchantTerminal";
    public static final String MERCHANT_TERMINAL_COLUMN_NAME_ID = "id";
    public static final String MERCHANT_TERMINAL_COLUMN_NAME_MERCHANT_ID = "merchant_id";
    public static final String MERCHANT_TERMINAL_COLUMN_NAME_TERMINAL_TYPE_ID = "terminal_type_id";
    public static final String MERCHANT_TERMINAL_COLUMN_NAME_TERMINAL_ID = "terminal_id";

    /**
     * UserMerchant has four has_ columns, one for each of internet, pos, mobile ussd and mobile
     * app, beside the merchant id, code and fa and en names.
     */
    public static final String USER_MERCHANT_TABLE_NAME = "UserMerchant";
    public static final String USER_MERCHANT_COLUMN_NAME_ID = "id";
    public static final String USER_MERCHANT_COLUMN_NAME_MERCHANT_ID = "merchant_id";
    public static final String USER_MERCHANT_COLUMN_NAME_MERCHANT_NAME_FA = "merchant_name_fa";
    public static final String USER_MERCHANT_COLUMN_NAME_MERCHANT_NAME_EN = "merchant_name_en";
    public static final String USER_MERCHANT_COLUMN_NAME_INTERNET = "has_internet";
    public static final String USER_MERCHANT_COLUMN_NAME_POS = "has_pos";
    public static final String USER_MERCHANT_COLUMN_NAME_MOBILE_USSD = "has_mobile_ussd";
    public static final String USER_MERCHANT_COLUMN_NAME_MOBILE_APP = "has_mobile_app";
    public static final String USER_MERCHANT_COLUMN_NAME_CODE = "merchant_code";

    /**
     * LastTransaction defines just one column, tran_id.
     */
    public static final String LAST_TRANSACTION_TABLE_NAME = "LastTransaction";
    public static final String LAST_TRANSACTION_COLUMN_NAME_TRAN_ID = "tran_id";

    /**
     * Column names of the UploadHistory table, keyed by id and holding the upload token, display
     * data, status and upload date.
     */
    public static final String UPLOAD_HISTORY_TABLE_NAME = "UploadHistory";
    public static final String UPLOAD_HISTORY_ID_COLUMN_NAME = "id";
    public static final String UPLOAD_HISTORY_UPLOAD_TOKEN_COLUMN_NAME = "upload_token";
    public static final String UPLOAD_HISTORY_TITLE_COLUMN_NAME = "title";
    public static final String UPLOAD_HISTORY_MEDIA_TYPE_COLUMN_NAME = "media_type";
    public static final String UPLOAD_HISTORY_SIZE_COLUMN_NAME = "size";
    public static final String UPLOAD_HISTORY_THUMBNAIL_NAME_COLUMN_NAME = "thumbnail_name";
    public static final String UPLOAD_HISTORY_STATUS_COLUMN_NAME = "status";
    public static final String UPLOAD_HISTORY_DURATION_COLUMN_NAME = "duration";
    public static final String UPLOAD_HISTORY_UPLOAD_DATE_COLUMN_NAME = "upload_date";
    /**
     * The filter keys and the transaction keys below share strings. ti, rr, bi, sn and st are used
     * for the same field names in both groups. tt means terminal type in a filter but transaction
     * time in a transaction, and ri means last record id in a filter but record id in a
     * transaction.
     */
    public final static String MERCHANT_REPORT_FILTER_TERMINAL_ID = "ti";
    public final static String MERCHANT_REPORT_FILTER_TO = "to";
    public final static String MERCHANT_REPORT_FILTER_FROM = "fr";
    public final static String MERCHANT_REPORT_FILTER_BILL_ID = "bi";
    public final static String MERCHANT_REPORT_FILTER_RRN = "rr";
    public final static String MERCHANT_REPORT_FILTER_STAN = "sn";
    public final static String MERCHANT_REPORT_FILTER_PAN = "pa";
    public final static String MERCHANT_REPORT_FILTER_RECENT_DURATION = "rd";
    public final static String MERCHANT_REPORT_FILTER_SERVICED_TYPE = "st";
    public final static String MERCHANT_REPORT_FILTER_TERMINAL_TYPE = "tt";
    public final static String MERCHANT_REPORT_FILTER_MERCHANT_ID = "mi";
    public final static String MERCHANT_REPORT_FILTER_LAST_RECORD_ID = "ri";
    /**
     * PAN uses pn in a transaction but pa in a filter, so the two cannot be swapped.
     */
    public final static String MERCHANT_TRANSACTION_STAN = "sn";
    public final static String MERCHANT_TRANSACTION_TRANSACTION_TIME = "tt";
    public final static String MERCHANT_TRANSACTION_MOBILE_NUMBER = "mn";
    public final static String MERCHANT_TRANSACTION_PAN = "pn";
    public final static String MERCHANT_TRANSACTION_AMOUNT = "am";
    public final static String MERCHANT_TRANSACTION_RRN = "rr";
    public final static String MERCHANT_TRANSACTION_BILL_ID = "bi";
    public final static String MERCHANT_TRANSACTION_RECORD_ID = "ri";
    public final static String MERCHANT_TRANSACTION_TERMINAL_ID = "ti";
    public final static String MERCHANT_TRANSACTION_SERVICE_DESC_FA = "sf";
    public final static String MERCHANT_TRANSACTION_SERVICE_DESC_EN = "se";
    public final static String MERCHANT_TRANSACTION_SERVICE_TYPE = "st";
}
