/*
 * Routes each preference key to one of several Android SharedPreferences stores and reads or
 * writes typed values there, so callers pass only a key and never choose a store. Every accessor
 * first calls getPreferenceType, which looks the key up in a table built once on first use, and
 * then getPreferences, which turns that store type into a SharedPreferences instance. Keys not in
 * the table resolve to General, the app's default shared preferences. Memory keys come from
 * PreferencesFactory, and the other types use a private file named after the enum constant.
 * Setters write with commit and report success, while remove writes with apply and reports
 * nothing.
 */
package com.cyvirel.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyvirel.app.App;

import java.util.HashMap;
import java.util.Map;

/**
 * Marked deprecated, so the compiler warns at each call site, but every method still works and
 * routes keys exactly as described below.
 */
@Deprecated
public class SharedPreferenceUtil {
    // Maps each known key to the preferences store it is kept in; unknown keys go to General.
    public static HashMap<String, SharedPreferenceType> keyTypes;

    /**
     * Reads the raw value through getAll, so it works whatever type was stored under the key,
     * unlike the typed getters, which expect one type. For example, a stored int 5 comes back as
     * "5" and a stored boolean true comes back as "true".
     */
    public static String getPreferenceValue(String key) {
        SharedPreferences preferences = getPreferences(getPreferenceType(key));
        Map<String, ?> allPrefs = preferences.getAll();
        Object object = allPrefs.get(key);
        // An absent key must return null here, because String.valueOf on a null Object yields the
        // four-character text "null" rather than null.
        if (object == null)
            return null;
        if (object instanceof String)
            return (String) object;
        return String.valueOf(object);
    }

    /**
     * The Boolean default is unboxed when passed to getBoolean, so a null default throws
     * NullPointerException. A value stored under this key with a non-boolean type makes getBoolean
     * throw ClassCastException instead of returning the default.
     */
    public static boolean getBooleanPreference(String key, Boolean defaultValue) {

        return getPreferences(getPreferenceType(key)).getBoolean(key, defaultValue);
    }

    /**
     * Resolves a store type to a SharedPreferences instance on every call and keeps no reference
     * of its own. Setting, Account and CardManager all fall into the last branch, so CardManager
     * opens a private file literally named "CardManager". A null type fails both comparisons and
     * then throws NullPointerException on name(). The key-based methods never pass null, because
     * getPreferenceType always falls back to General.
     */
    public static SharedPreferences getPreferences(SharedPreferenceType sharedPreferenceType) {
        SharedPreferences preferences;
        if (sharedPreferenceType == SharedPreferenceType.General) {
            preferences = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        } else if (sharedPreferenceType == SharedPreferenceType.Memory) {
            // Memory keys are the only ones that go through PreferencesFactory, always with the
            // same fixed name, so all three Memory keys share one store.
            preferences = PreferencesFactory.create("mem:1", Context.MODE_PRIVATE);
        } else
            preferences = App.getAppContext().getSharedPreferences(sharedPreferenceType.name(), Context.MODE_PRIVATE);

        return preferences;
    }

    /**
     * Returns defaultValue when the key is absent. A value of another type stored under the same
     * key makes getInt throw ClassCastException.
     */
    public static int getIntPreference(String key, int defaultValue) {
        return getPreferences(getPreferenceType(key)).getInt(key, defaultValue);
    }

    /**
     * Works like getIntPreference but for long values. A value saved with setIntPreference is an
     * Integer, not a Long, so reading it back here throws ClassCastException rather than widening
     * it.
     */
    public static long getLongPreference(String key, long defaultValue) {
        return getPreferences(getPreferenceType(key)).getLong(key, defaultValue);
    }

    /**
     * Looks the key up in the shared table, and a miss falls back to General. For example,
     * "must_removed_cards" gives CardManager, "current_page" gives Memory, and an unlisted key
     * such as "foo" gives General. A null key also gives General, because HashMap accepts null in
     * get. Lookup is case-sensitive, so "Wallet_qr_status" and "WALLET_QR_STATUS" would be
     * separate keys.
     */
    public static SharedPreferenceType getPreferenceType(String key) {
        SharedPreferenceType result = getKeyTypes().get(key);
        if (result == null)
            result = SharedPreferenceType.General;

        return result;
    }

    /**
     * Builds the table on the first call and returns the same map on every later call. The method
     * is already synchronized on the class, so the inner block takes the same lock again, which
     * Java allows. The map is public and mutable, so anything put into it through the field or the
     * returned reference changes routing for every caller.
     */
    public static synchronized HashMap<String, SharedPreferenceType> getKeyTypes() {
        if (keyTypes == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (keyTypes == null) {
                    keyTypes = new HashMap<>();
                    // The only key routed to the CardManager file. Every General entry below
                    // routes the same way an unlisted key would, so those entries change no
                    // routing and only list the known keys.
                    keyTypes.put("must_removed_cards", SharedPreferenceType.CardManager);
                    keyTypes.put("device_identifier_updated", SharedPreferenceType.General);
                    keyTypes.put("introducer_phone", SharedPreferenceType.General);
                    keyTypes.put("last_sms_activation_code", SharedPreferenceType.General);
                    keyTypes.put("tr_chanel", SharedPreferenceType.General);
                    keyTypes.put("score_available_flag", SharedPreferenceType.General);
                    keyTypes.put("ssl_status", SharedPreferenceType.General);
                    keyTypes.put("use_ssl", SharedPreferenceType.General);
                    keyTypes.put("campaing_register_status", SharedPreferenceType.General);
                    keyTypes.put("arrange_config", SharedPreferenceType.General);
                    keyTypes.put("old_style", SharedPreferenceType.General);
                    keyTypes.put("count_of_running", SharedPreferenceType.General);
                    keyTypes.put("se_show_majors", SharedPreferenceType.General);
                    keyTypes.put("campaign_user_profile", SharedPreferenceType.General);
                    keyTypes.put("se_show_custom_major_title", SharedPreferenceType.General);
                    keyTypes.put("se_show_is_major_set", SharedPreferenceType.General);
                    keyTypes.put("se_show_major_information_token", SharedPreferenceType.General);
                    keyTypes.put("register_cards", SharedPreferenceType.General);
                    keyTypes.put("get_last_notification_time", SharedPreferenceType.General);
                    keyTypes.put("first_sync_cards", SharedPreferenceType.General);
                    keyTypes.put("ai", SharedPreferenceType.General);
                    keyTypes.put("is_update_from_3", SharedPreferenceType.General);
                    keyTypes.put("last_notification_call_id", SharedPreferenceType.General);
                    keyTypes.put("last_updated_app_data_version", SharedPreferenceType.General);
                    keyTypes.put("need_verification", SharedPreferenceType.General);
                    keyTypes.put("current_merchant_code", SharedPreferenceType.General);
                    keyTypes.put("a_code", SharedPreferenceType.General);
                    keyTypes.put("ac_code", SharedPreferenceType.General);
                    keyTypes.put("is_lang_selected", SharedPreferenceType.General);
                    keyTypes.put("remove_cards_expiry", SharedPreferenceType.General);
                    keyTypes.put("save_card_expiration", SharedPreferenceType.General);
                    keyTypes.put("sync_card_last_time", SharedPreferenceType.General);
                    keyTypes.put("sync_card_period", SharedPreferenceType.General);
                    keyTypes.put("sync_card_dirty", SharedPreferenceType.General);
                    keyTypes.put("successful_transaction_count", SharedPreferenceType.General);
                    keyTypes.put("show_mobile_operator", SharedPreferenceType.General);
                    keyTypes.put("app_token", SharedPreferenceType.General);
                    keyTypes.put("webengage_tracker_id", SharedPreferenceType.General);
                    keyTypes.put("hybrid_url", SharedPreferenceType.General);
                    keyTypes.put("supplier_list", SharedPreferenceType.General);
                    keyTypes.put("user_learned", SharedPreferenceType.General);
                    keyTypes.put("wallet_always_ask", SharedPreferenceType.General);
                    keyTypes.put("apsan_always_ask", SharedPreferenceType.General);
                    keyTypes.put("should_time_migrate", SharedPreferenceType.General);
                    keyTypes.put("last_apk_version", SharedPreferenceType.General);
                    keyTypes.put("last_apk_downloaded_path", SharedPreferenceType.General);
                    keyTypes.put("last_apk_digest", SharedPreferenceType.General);
                    keyTypes.put("show_plate_help", SharedPreferenceType.General);
                    keyTypes.put("car_service_plate_desc", SharedPreferenceType.General);
                    keyTypes.put("car_service_plate_add_desc", SharedPreferenceType.General);
                    keyTypes.put("source_bank_list_img_version", SharedPreferenceType.General);
                    keyTypes.put("database_old_version", SharedPreferenceType.General);
                    keyTypes.put("last_register_time", SharedPreferenceType.General);
                    keyTypes.put("timeout_verif_second", SharedPreferenceType.General);
                    keyTypes.put("last_changelog_dialog", SharedPreferenceType.General);
                    keyTypes.put("obneto_merchants", SharedPreferenceType.General);
                    keyTypes.put("se", SharedPreferenceType.General);
                    keyTypes.put("ap", SharedPreferenceType.General);
                    keyTypes.put("last_reactivation_time", SharedPreferenceType.General);

                    keyTypes.put("a_valid_time", SharedPreferenceType.General);
                    keyTypes.put("a_dial_code", SharedPreferenceType.General);
                    keyTypes.put("adId", SharedPreferenceType.General);
                    keyTypes.put("last_check_webview", SharedPreferenceType.General);
                    keyTypes.put("mobile_bill_dialog_state", SharedPreferenceType.General);
                    keyTypes.put("auto_update_temp_file", SharedPreferenceType.General);
                    keyTypes.put("is_pay_by_sms_activated", SharedPreferenceType.General);
                    keyTypes.put("needSaveMenuData", SharedPreferenceType.General);
                    keyTypes.put("trade_cong", SharedPreferenceType.General);
                    keyTypes.put("inquiryManagerCacheKey", SharedPreferenceType.General);
                    keyTypes.put("reportFinishTimerKey", SharedPreferenceType.General);
                    keyTypes.put("app_start_info_call_interval", SharedPreferenceType.General);

                    // These three keys, and only these, are read and written through the
                    // PreferencesFactory store.
                    keyTypes.put("is_tele_list_fetched", SharedPreferenceType.Memory);
                    keyTypes.put("current_page", SharedPreferenceType.Memory);
                    keyTypes.put("is_first_fetch_push_list", SharedPreferenceType.Memory);

                    keyTypes.put("copy_apk_downloaded_path", SharedPreferenceType.General);

                    // The only key mapped to Setting. Nothing in the table maps to Account, so
                    // that store is reached only when a caller passes the Account type straight to
                    // getPreferences.
                    keyTypes.put("get_push_list_period", SharedPreferenceType.Setting);

                    keyTypes.put("updateDialogCount", SharedPreferenceType.General);
                    keyTypes.put("updateDialogInterval", SharedPreferenceType.General);
                    keyTypes.put("updateNotificationCount", SharedPreferenceType.General);
                    keyTypes.put("updateNotificationInterval", SharedPreferenceType.General);
                    keyTypes.put("autoUpdateEnabled", SharedPreferenceType.General);
                    keyTypes.put("autoDownloadInfo", SharedPreferenceType.General);
                    keyTypes.put("updateDownloadCompleted", SharedPreferenceType.General);
                    keyTypes.put("updateDownloadFailed", SharedPreferenceType.General);
                    keyTypes.put("updateDownloading", SharedPreferenceType.General);
                    keyTypes.put("flightTicketBuyerEmail", SharedPreferenceType.General);
                    keyTypes.put("flightTicketBuyerMobile", SharedPreferenceType.General);
                    keyTypes.put("Wallet_qr_status", SharedPreferenceType.General);
                    keyTypes.put("Wallet_qr_title", SharedPreferenceType.General);
                    keyTypes.put("Wallet_qr_code_title", SharedPreferenceType.General);
                    keyTypes.put("Wallet_qr_data", SharedPreferenceType.General);
                    keyTypes.put("Wallet_merchant_code", SharedPreferenceType.General);
                    keyTypes.put("Wallet_qr_valid_time", SharedPreferenceType.General);

                    keyTypes.put("WALLET_MERCHANT_NAME", SharedPreferenceType.General);
                    keyTypes.put("WALLET_IS_IMAGE_IN_REVIEW", SharedPreferenceType.General);
                    keyTypes.put("WALLET_GUILD", SharedPreferenceType.General);
                    keyTypes.put("WALLET_MERCHANT_IMAGE_URL", SharedPreferenceType.General);
                    keyTypes.put("WALLET_ASSIGNMENT_STATE", SharedPreferenceType.General);

                    keyTypes.put("microPaymentReceivesIntroHelp", SharedPreferenceType.General);
                    keyTypes.put("microPaymentRotateQrIntroHelp", SharedPreferenceType.General);

                    keyTypes.put("busTicketBuyerMobile", SharedPreferenceType.General);
                    keyTypes.put("flight_progress_ads_desc", SharedPreferenceType.General);
                    keyTypes.put("inter_flight_progress_ads_desc", SharedPreferenceType.General);
                    keyTypes.put("bus_ticket_progress_ads_desc", SharedPreferenceType.General);

                    keyTypes.put("backupInterval", SharedPreferenceType.General);
                    keyTypes.put("backupEnabled", SharedPreferenceType.General);
                    keyTypes.put("needBackupCount", SharedPreferenceType.General);

                    keyTypes.put("isInternationalAirportNeedDefault", SharedPreferenceType.General);
                    keyTypes.put("isBusTerminalNeedDefault", SharedPreferenceType.General);
                    keyTypes.put("isWebEngageEnabled", SharedPreferenceType.General);
                    keyTypes.put("isFireBaseAnalyticsEnabled", SharedPreferenceType.General);
                    keyTypes.put("oldVersionRemovedMerchantIdList", SharedPreferenceType.General);
                    keyTypes.put("ab_testing_home_page", SharedPreferenceType.General);
                    keyTypes.put("survey_dismissed_count", SharedPreferenceType.General);
                    keyTypes.put("survey_last_shown_time", SharedPreferenceType.General);
                    keyTypes.put("survey_submitted_status", SharedPreferenceType.General);
                    keyTypes.put("survey_app_run_count", SharedPreferenceType.General);

                    keyTypes.put("isApsanCreditActive", SharedPreferenceType.General);
                    keyTypes.put("isApsanCreditEverClicked", SharedPreferenceType.General);

                    keyTypes.put("jwt_token", SharedPreferenceType.General);


                    keyTypes.put("should_show_feedback", SharedPreferenceType.General);
                    keyTypes.put("feedback_link", SharedPreferenceType.General);

                    keyTypes.put("should_show_chat", SharedPreferenceType.General);
                    keyTypes.put("website_id_chat", SharedPreferenceType.General);

                    keyTypes.put("dynamicPinTime", SharedPreferenceType.General);
                    keyTypes.put("isDynamicPinTooltipShowed", SharedPreferenceType.General);
                    keyTypes.put("isDynamicPinIntroShowed", SharedPreferenceType.General);
                    keyTypes.put("isApOtpIntroShowed", SharedPreferenceType.General);

                    keyTypes.put("rotate_qr_enabled_on_main_page", SharedPreferenceType.General);
                    keyTypes.put("rotate_qr_enabled_on_main_page_user", SharedPreferenceType.General);
                    keyTypes.put("rotate_qr_interval", SharedPreferenceType.General);
                    keyTypes.put("neshaan_signup_inquiry_expiration", SharedPreferenceType.General);
                    keyTypes.put("webengage_tracker_id_interval", SharedPreferenceType.General);
                    keyTypes.put("attemptNumberRegisterResendActivationCode", SharedPreferenceType.General);
                    keyTypes.put("prefOtpTimerMap", SharedPreferenceType.General);

                    keyTypes.put("prefCardShaparakKey", SharedPreferenceType.General);
                    keyTypes.put("prefCardShaparakGetKeyUrl", SharedPreferenceType.General);
                    keyTypes.put("prefCardShaparakRegisterInfo", SharedPreferenceType.General);
                    keyTypes.put("prefShaparakHubBins", SharedPreferenceType.General);
                    keyTypes.put("prefBalanceHubBins", SharedPreferenceType.General);

                    keyTypes.put("prefPichakKeyListInfo", SharedPreferenceType.General);
                }
            }
        }
        // Returns the reference held in the static field, not a copy, so callers share one map.
        return keyTypes;
    }

    /**
     * Returns defaultValue only when the key is absent. A value stored under the key with another
     * type makes getString throw ClassCastException instead of falling back.
     */
    public static String getStringWithDefault(String key, String defaultValue) {
        return getPreferences(getPreferenceType(key)).getString(key, defaultValue);
    }

    /**
     * Any exception thrown while resolving the store or checking the key is logged and turned into
     * false, so callers cannot tell a failure apart from a key that is missing.
     */
    public static boolean contains2(String key) {
        try {
            return getPreferences(getPreferenceType(key)).contains(key);
        } catch (Exception ex) {
            app.logging.AppLogger.logException(ex);
            return false;
        }
    }

    /**
     * Unlike the setters, this uses apply: the in-memory change is visible at once, the disk write
     * happens in the background, and no success flag is returned.
     */
    public static void remove(String key) {
        SharedPreferences sharedPreferences = getPreferences(getPreferenceType(key));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // Without apply or commit, the editor's removal would be discarded and the key would stay
        // stored.
        editor.apply();
    }

    /**
     * Uses commit, which writes synchronously on the calling thread and returns whether the write
     * succeeded. A null Boolean value throws NullPointerException when it is unboxed for
     * putBoolean.
     */
    public static boolean setBooleanPreference(String key, Boolean value) {
        return getPreferences(getPreferenceType(key)).edit().putBoolean(key, value).commit();
    }

    /**
     * Commits synchronously and returns the write result. The value is stored as an int, so
     * reading it later through getLongPreference or getBooleanPreference fails with
     * ClassCastException.
     */
    public static boolean setIntPreference(String key, int value) {
        return getPreferences(getPreferenceType(key)).edit().putInt(key, value).commit();
    }

    /**
     * Stored as a long, so it must be read back with getLongPreference. getPreferenceValue would
     * also work and would return its decimal text.
     */
    public static boolean setLongPreference(String key, long value) {
        return getPreferences(getPreferenceType(key)).edit().putLong(key, value).commit();
    }

    /**
     * Passing a null value to putString is treated by SharedPreferences like removing the key, so
     * getString2 then returns null.
     */
    public static boolean setStringPreference(String key, String value) {
        return getPreferences(getPreferenceType(key)).edit().putString(key, value).commit();
    }

    /**
     * Returns null when the key is absent. Unlike getPreferenceValue, it does not convert other
     * types: a stored int makes it throw ClassCastException.
     */
    public static String getString2(String key) {
        return getStringWithDefault(key, null);
    }

    /**
     * The names of Setting, Account and CardManager become preference file names in
     * getPreferences. Renaming any of them would point to a new, empty file and leave the data
     * already stored under the old name unreachable.
     */
    public enum SharedPreferenceType {
        Setting, Account, General, CardManager, Memory
    }

}
