package app.resources3;

// Resource ids of the Obmemex, logout, message box, network, onboarding,
// permission and settings strings.
public abstract class StringResourceIds {
  /**
   * Every field is a public static int without final, so none is a compile-time constant. javac
   * reads the value at run time rather than copying the number into callers, and any assignment to
   * a field changes what every reader in the process sees from then on. The class is abstract and
   * has no instance members, so it is used only through its static fields.
   */
  public static int ap_obmemex_error_in_update_obmemex_card_in_db = 2132017795;

  /**
   * Ids rise by exactly one per field, in the sort order of the names. They run from 2132017795 on
   * the first field to 2132018092 on the last, which gives 2132018092 − 2132017795 + 1 = 298
   * distinct values, and no two fields share one. Refer to an id through its field, never by the
   * raw number: the number matches a name only within this table.
   */
  public static int ap_obmemex_error_not_found_card_by_pan = 2132017796;

  public static int ap_obmemex_error_not_found_card_by_token = 2132017797;

  public static int ap_obmemex_error_occurred_message = 2132017798;

  public static int ap_obmemex_error_occurred_retry_again = 2132017799;

  public static int ap_obmemex_error_opening_settings = 2132017800;

  public static int ap_obmemex_error_pin_not_valid_message = 2132017801;

  public static int ap_obmemex_error_recreating_cipher = 2132017802;

  public static int ap_obmemex_error_removing_key = 2132017803;

  public static int ap_obmemex_error_retrieving_encryptor_data = 2132017804;

  public static int ap_obmemex_error_there_is_no_default_card = 2132017805;

  public static int ap_obmemex_error_upgrade_app = 2132017806;

  public static int ap_obmemex_error_verification_needed = 2132017807;

  public static int ap_obmemex_main_add_card_btn_text = 2132017808;

  public static int ap_obmemex_main_add_card_btn_text_2 = 2132017809;

  public static int ap_obmemex_main_card_list_title = 2132017810;

  public static int ap_obmemex_main_empty_view_body = 2132017811;

  public static int ap_obmemex_main_empty_view_title = 2132017812;

  public static int ap_obmemex_main_manage_cards_btn_text = 2132017813;

  public static int ap_obmemex_main_manage_cards_label_text = 2132017814;

  public static int ap_obmemex_main_page_title = 2132017815;

  public static int ap_obmemex_need_re_encrypt_token = 2132017816;

  /**
   * The body and title of a notification are separate ids. The title is one higher because "body"
   * sorts before "title": 2132017817, then 2132017818. The replenishment pair at 2132017897 and
   * 2132017898 follows the same pattern.
   */
  public static int ap_obmemex_need_reverification_notification_body =
      2132017817;

  public static int ap_obmemex_need_reverification_notification_title =
      2132017818;

  public static int ap_obmemex_nfc_not_enabled_message = 2132017819;

  public static int ap_obmemex_non_editable_text = 2132017820;

  public static int ap_obmemex_not_enabled_error = 2132017821;

  public static int ap_obmemex_onboarding_activation_button_text =
      2132017822;

  public static int ap_obmemex_onboarding_kyc_error_text = 2132017823;

  public static int ap_obmemex_onboarding_not_support_android_version_message =
      2132017824;

  public static int ap_obmemex_onboarding_not_support_hce_message =
      2132017825;

  public static int ap_obmemex_onboarding_not_support_nfc_message =
      2132017826;

  public static int ap_obmemex_onboarding_page_title = 2132017827;

  public static int ap_obmemex_onboarding_text_1 = 2132017828;

  /**
   * A name that is a prefix of another sorts first, so text_1_QR comes straight after text_1 and
   * gets its id plus one: 2132017828, then 2132017829. In this table only steps 1 and 2 of the
   * onboarding texts and titles have a _QR variant. Steps 3 and 4 have one id each.
   */
  public static int ap_obmemex_onboarding_text_1_QR = 2132017829;

  public static int ap_obmemex_onboarding_text_2 = 2132017830;

  public static int ap_obmemex_onboarding_text_2_QR = 2132017831;

  public static int ap_obmemex_onboarding_text_3 = 2132017832;

  public static int ap_obmemex_onboarding_text_4 = 2132017833;

  public static int ap_obmemex_onboarding_text_body = 2132017834;

  public static int ap_obmemex_onboarding_text_title = 2132017835;

  /**
   * Each onboarding title id is its text id plus 8 for all four steps. For example, text_1 is
   * 2132017828 and title_1 is 2132017836, and text_4 is 2132017833 and title_4 is 2132017841. The
   * offset comes from the sorting alone, so derive neither id from the other.
   */
  public static int ap_obmemex_onboarding_title_1 = 2132017836;

  public static int ap_obmemex_onboarding_title_1_QR = 2132017837;

  public static int ap_obmemex_onboarding_title_2 = 2132017838;

  public static int ap_obmemex_onboarding_title_2_QR = 2132017839;

  public static int ap_obmemex_onboarding_title_3 = 2132017840;

  public static int ap_obmemex_onboarding_title_4 = 2132017841;

  public static int ap_obmemex_password_validation_error_pass_length =
      2132017842;

  public static int ap_obmemex_payment_header_title = 2132017843;

  public static int ap_obmemex_payment_page_title = 2132017844;

  public static int ap_obmemex_payment_remain_time_title = 2132017845;

  public static int ap_obmemex_payment_result_message = 2132017846;

  public static int ap_obmemex_payment_result_notification_message =
      2132017847;

  public static int ap_obmemex_payment_result_notification_title =
      2132017848;

  public static int ap_obmemex_payment_retry_title = 2132017849;

  public static int ap_obmemex_payment_wait_for_verify = 2132017850;

  public static int ap_obmemex_permission_notification_deny_hint =
      2132017851;

  public static int ap_obmemex_permission_notification_message =
      2132017852;

  public static int ap_obmemex_pk_changed_body_text = 2132017853;

  public static int ap_obmemex_promote_ap_card_text = 2132017854;

  public static int ap_obmemex_qr_amount_bottom_sheet_title = 2132017855;

  public static int ap_obmemex_qr_card_button_text = 2132017856;

  public static int ap_obmemex_qr_cards_bottom_sheet_title = 2132017857;

  public static int ap_obmemex_qr_count_down_text = 2132017858;

  public static int ap_obmemex_qr_create_button_text = 2132017859;

  public static int ap_obmemex_qr_generator_amount_hint_text =
      2132017860;

  public static int ap_obmemex_qr_generator_amount_limit_error =
      2132017861;

  public static int ap_obmemex_qr_generator_amount_switch_text =
      2132017862;

  public static int ap_obmemex_qr_generator_top_text = 2132017863;

  public static int ap_obmemex_qr_new_generate_text = 2132017864;

  public static int ap_obmemex_qr_page_title = 2132017865;

  public static int ap_obmemex_qr_scan_error_text = 2132017866;

  public static int ap_obmemex_qr_scan_success_text = 2132017867;

  public static int ap_obmemex_qr_scan_top_text = 2132017868;

  public static int ap_obmemex_qr_tab_generate_text = 2132017869;

  public static int ap_obmemex_qr_tab_scan_text = 2132017870;

  public static int ap_obmemex_re_login_and_re_encrypt_message =
      2132017871;

  public static int ap_obmemex_re_provision_error = 2132017872;

  public static int ap_obmemex_receipt_amount_title = 2132017873;

  public static int ap_obmemex_receipt_card_title = 2132017874;

  public static int ap_obmemex_receipt_date_title = 2132017875;

  public static int ap_obmemex_receipt_payment_type_title = 2132017876;

  public static int ap_obmemex_receipt_payment_type_value = 2132017877;

  public static int ap_obmemex_receipt_tips_text = 2132017878;

  public static int ap_obmemex_receipt_title = 2132017879;

  public static int ap_obmemex_receipt_toolbar_title = 2132017880;

  public static int ap_obmemex_register_error_national_code_empty =
      2132017881;

  public static int ap_obmemex_register_error_pin_not_meet_requirements =
      2132017882;

  public static int ap_obmemex_register_error_pin_or_repeat_pin_empty =
      2132017883;

  public static int ap_obmemex_register_error_pin_or_repeat_pin_not_equal =
      2132017884;

  public static int ap_obmemex_register_info_accept_continue =
      2132017885;

  public static int ap_obmemex_register_info_input_national_code =
      2132017886;

  public static int ap_obmemex_register_info_input_title = 2132017887;

  public static int ap_obmemex_register_info_page_title = 2132017888;

  /**
   * These password messages are separate ids, 2132017889 through 2132017895. They are distinct
   * from the pass-length message at 2132017842 and from the register error ids at 2132017881 to
   * 2132017884. Showing one message picks a single id; a combined text needs several look-ups.
   */
  public static int ap_obmemex_register_password_min_length = 2132017889;

  public static int ap_obmemex_register_password_no_sequential_digits =
      2132017890;

  public static int ap_obmemex_register_passwords_must_match =
      2132017891;

  public static int ap_obmemex_register_tsp_client_not_init =
      2132017892;

  public static int ap_obmemex_register_validation_6_char_password =
      2132017893;

  public static int ap_obmemex_register_validation_complex_password =
      2132017894;

  public static int ap_obmemex_register_validation_not_same_all_letters =
      2132017895;

  public static int ap_obmemex_replenishment_error = 2132017896;

  public static int ap_obmemex_replenishment_notification_body =
      2132017897;

  public static int ap_obmemex_replenishment_notification_title =
      2132017898;

  public static int ap_obmemex_replenishment_success_message = 2132017899;

  public static int ap_obmemex_replenishment_title_error = 2132017900;

  public static int ap_obmemex_sdk_error_in_login_by_token = 2132017901;

  public static int ap_obmemex_sdk_error_in_process_activation_code =
      2132017902;

  public static int ap_obmemex_sdk_error_in_process_deliver_activation_code =
      2132017903;

  public static int ap_obmemex_sdk_error_in_process_replenishment_keys =
      2132017904;

  public static int ap_obmemex_setting_disable_service_btn_text =
      2132017905;

  public static int ap_obmemex_setting_enable_service_toast_text =
      2132017906;

  public static int ap_obmemex_setting_security_option_1_body =
      2132017907;

  public static int ap_obmemex_setting_security_option_1_title =
      2132017908;

  public static int ap_obmemex_setting_security_option_2_body =
      2132017909;

  public static int ap_obmemex_setting_security_option_2_title =
      2132017910;

  public static int ap_obmemex_setting_security_title_text = 2132017911;

  public static int ap_obmemex_setting_wipe_btn_text = 2132017912;

  public static int ap_obmemex_setting_wipe_dialog_message = 2132017913;

  public static int ap_obmemex_setting_wipe_fail_message = 2132017914;

  public static int ap_obmemex_setting_wipe_success_message = 2132017915;

  public static int ap_obmemex_suk_count_is_zero_message = 2132017916;

  public static int ap_obmemex_transaction_card_number = 2132017917;

  public static int ap_obmemex_transaction_list_all_title_text =
      2132017918;

  public static int ap_obmemex_transaction_list_top_text = 2132017919;

  public static int ap_obmemex_user_not_define_lock = 2132017920;

  public static int ap_obmemex_verification_failed_message = 2132017921;

  public static int ap_obmemex_verification_notification_title =
      2132017922;

  public static int ap_obmemex_verification_success_message = 2132017923;

  public static int ap_obmemex_verification_title = 2132017924;

  /**
   * The logout fields hold two cancel/confirm pairs, one for the logout prompt and one for the
   * clear-backup-data error. They take six ids, 2132017925 through 2132017930, so each dialog's
   * buttons are looked up on their own.
   */
  public static int ap_logout_cancel_button = 2132017925;

  public static int ap_logout_confirm_button = 2132017926;

  public static int ap_logout_confirm_message = 2132017927;

  public static int ap_logout_error_clear_backup_data_action_cancel =
      2132017928;

  public static int ap_logout_error_clear_backup_data_action_confirm =
      2132017929;

  public static int ap_logout_error_clear_backup_data_message =
      2132017930;

  public static int ap_merchant_report_analytic_referrer = 2132017931;

  /**
   * The message box fields span eight ids, 2132017932 through 2132017939. The two confirm-delete
   * titles, for all messages and for selected messages, are distinct ids, 2132017933 and
   * 2132017934.
   */
  public static int ap_message_box_confirm_delete_all_messages_success =
      2132017932;

  public static int ap_message_box_confirm_delete_all_messages_title =
      2132017933;

  public static int ap_message_box_confirm_delete_messages_title =
      2132017934;

  public static int ap_message_box_discount_code_label = 2132017935;

  public static int ap_message_box_error_empty_messages = 2132017936;

  public static int ap_message_box_receive_segment_text = 2132017937;

  public static int ap_message_box_response_segment_text = 2132017938;

  public static int ap_message_box_title = 2132017939;

  public static int ap_money_transfer_from_card = 2132017940;

  public static int ap_money_transfer_from_wallet = 2132017941;

  /**
   * The network call errors span five ids, 2132017942 through 2132017946, each of which names its
   * own failure case.
   */
  public static int ap_network_call_error_do_transaction = 2132017942;

  public static int ap_network_call_error_reference_number = 2132017943;

  public static int ap_network_call_error_server_connection = 2132017944;

  public static int ap_network_call_error_socket_timeout = 2132017945;

  public static int ap_network_call_error_unknown_card_transfer =
      2132017946;

  /**
   * The boarding fields hold three option pairs, columns 3/4, design new/old and theme dark/light,
   * along with a title and description for each choice. They span 15 ids, 2132017947 through
   * 2132017961.
   */
  public static int ap_new_design_boarding_columns_3 = 2132017947;

  public static int ap_new_design_boarding_columns_4 = 2132017948;

  public static int ap_new_design_boarding_columns_desc = 2132017949;

  public static int ap_new_design_boarding_columns_title = 2132017950;

  public static int ap_new_design_boarding_design_desc = 2132017951;

  /**
   * The forced design fields, a button text, a description and a title, are three ids, 2132017952
   * to 2132017954. They are apart from the plain design_desc and design_title at 2132017951 and
   * 2132017957.
   */
  public static int ap_new_design_boarding_design_forced_accept_button_text =
      2132017952;

  public static int ap_new_design_boarding_design_forced_desc =
      2132017953;

  public static int ap_new_design_boarding_design_forced_title =
      2132017954;

  public static int ap_new_design_boarding_design_new = 2132017955;

  public static int ap_new_design_boarding_design_old = 2132017956;

  public static int ap_new_design_boarding_design_title = 2132017957;

  public static int ap_new_design_boarding_theme_dark = 2132017958;

  public static int ap_new_design_boarding_theme_desc = 2132017959;

  public static int ap_new_design_boarding_theme_light = 2132017960;

  public static int ap_new_design_boarding_theme_title = 2132017961;

  public static int ap_new_design_services_shortcut_title = 2132017962;

  /**
   * The ap_new_settings_ fields start here at 2132017963 and run to the end at 2132018092, 130 ids
   * in all. That is the same count as the ap_obmemex_ fields, 2132017795 through 2132017924.
   */
  public static int ap_new_settings_about_address = 2132017963;

  public static int ap_new_settings_about_bazar = 2132017964;

  public static int ap_new_settings_about_call_support = 2132017965;

  public static int ap_new_settings_about_cell_about = 2132017966;

  public static int ap_new_settings_about_cell_version = 2132017967;

  public static int ap_new_settings_about_charkhoone = 2132017968;

  public static int ap_new_settings_about_copywrite = 2132017969;

  public static int ap_new_settings_about_direct = 2132017970;

  public static int ap_new_settings_about_dist = 2132017971;

  public static int ap_new_settings_about_google = 2132017972;

  public static int ap_new_settings_about_huawei = 2132017973;

  public static int ap_new_settings_about_mail = 2132017974;

  public static int ap_new_settings_about_myket = 2132017975;

  public static int ap_new_settings_about_phone = 2132017976;

  public static int ap_new_settings_about_socials = 2132017977;

  public static int ap_new_settings_about_title = 2132017978;

  public static int ap_new_settings_about_update_button = 2132017979;

  public static int ap_new_settings_about_website = 2132017980;

  public static int ap_new_settings_action_title = 2132017981;

  /**
   * The alert success and error texts are separate ids, so a result and its failure never share a
   * message. For example, the clear-cards-expire-date error is 2132017983 and its success is
   * 2132017984.
   */
  public static int ap_new_settings_alert_backup_data_success_text =
      2132017982;

  public static int ap_new_settings_alert_clear_cards_expire_date_error_text =
      2132017983;

  public static int ap_new_settings_alert_clear_cards_expire_date_success_text =
      2132017984;

  public static int ap_new_settings_alert_clear_cards_expire_date_text =
      2132017985;

  public static int ap_new_settings_alert_clear_cards_expire_date_unknown_text =
      2132017986;

  public static int ap_new_settings_alert_restore_data_success_text =
      2132017987;

  public static int ap_new_settings_breadcrumb_accessibility =
      2132017988;

  public static int ap_new_settings_breadcrumb_display_cat_1 =
      2132017989;

  public static int ap_new_settings_breadcrumb_display_cat_2 =
      2132017990;

  public static int ap_new_settings_breadcrumb_display_cat_3 =
      2132017991;

  public static int ap_new_settings_breadcrumb_finish_register =
      2132017992;

  public static int ap_new_settings_breadcrumb_info_cat_2 = 2132017993;

  public static int ap_new_settings_breadcrumb_info_cat_3 = 2132017994;

  public static int ap_new_settings_breadcrumb_info_edit = 2132017995;

  public static int ap_new_settings_breadcrumb_password = 2132017996;

  public static int ap_new_settings_cell_about = 2132017997;

  public static int ap_new_settings_cell_account = 2132017998;

  public static int ap_new_settings_cell_display = 2132017999;

  /**
   * The two language dialog items are adjacent ids, 2132018000 for English and 2132018001 for
   * Persian. The cell label and the select title for the same dialog are the separate ids
   * 2132018002 and 2132018039.
   */
  public static int ap_new_settings_cell_lang_dialog_item_english =
      2132018000;

  public static int ap_new_settings_cell_lang_dialog_item_persian =
      2132018001;

  public static int ap_new_settings_cell_language = 2132018002;

  public static int ap_new_settings_cell_logout = 2132018003;

  public static int ap_new_settings_cell_security = 2132018004;

  public static int ap_new_settings_columns_3 = 2132018005;

  /**
   * Each short label is the full label's id plus one: columns_3 is 2132018005 and columns_3_short
   * is 2132018006. The design_new and design_old pairs further down follow the same pattern, at
   * 2132018010/2132018011 and 2132018012/2132018013.
   */
  public static int ap_new_settings_columns_3_short = 2132018006;

  public static int ap_new_settings_columns_4 = 2132018007;

  public static int ap_new_settings_columns_4_short = 2132018008;

  public static int ap_new_settings_columns_select = 2132018009;

  public static int ap_new_settings_design_new = 2132018010;

  public static int ap_new_settings_design_new_short = 2132018011;

  public static int ap_new_settings_design_old = 2132018012;

  public static int ap_new_settings_design_old_short = 2132018013;

  public static int ap_new_settings_design_select = 2132018014;

  public static int ap_new_settings_digital_sign_desc = 2132018015;

  public static int ap_new_settings_digital_sign_title = 2132018016;

  public static int ap_new_settings_display_cell_cat_1 = 2132018017;

  public static int ap_new_settings_display_cell_cat_2 = 2132018018;

  public static int ap_new_settings_display_cell_cat_3 = 2132018019;

  public static int ap_new_settings_display_cell_design = 2132018020;

  public static int ap_new_settings_display_cell_lang = 2132018021;

  public static int ap_new_settings_display_cell_lang_desc = 2132018022;

  public static int ap_new_settings_display_cell_telepardaz = 2132018023;

  public static int ap_new_settings_display_cell_telepardaz_desc =
      2132018024;

  public static int ap_new_settings_display_cell_theme = 2132018025;

  public static int ap_new_settings_info_cell_backup = 2132018026;

  public static int ap_new_settings_info_cell_backup_desc = 2132018027;

  public static int ap_new_settings_info_cell_button_content_description =
      2132018028;

  public static int ap_new_settings_info_cell_cat_1 = 2132018029;

  public static int ap_new_settings_info_cell_cat_2 = 2132018030;

  public static int ap_new_settings_info_cell_cat_3 = 2132018031;

  public static int ap_new_settings_info_cell_restore = 2132018032;

  public static int ap_new_settings_info_cell_restore_desc = 2132018033;

  public static int ap_new_settings_info_cell_save_card = 2132018034;

  public static int ap_new_settings_info_cell_save_card_desc =
      2132018035;

  public static int ap_new_settings_info_cell_save_exp = 2132018036;

  public static int ap_new_settings_info_cell_save_exp_desc = 2132018037;

  public static int ap_new_settings_info_title = 2132018038;

  public static int ap_new_settings_language_select = 2132018039;

  /**
   * This toast text is one id, 2132018040, set apart from the permission fields that follow from
   * 2132018041.
   */
  public static int ap_new_settings_password_toast_disable_biometric =
      2132018040;

  public static int ap_new_settings_permission_camera_bill_desc =
      2132018041;

  public static int ap_new_settings_permission_camera_header =
      2132018042;

  public static int ap_new_settings_permission_camera_health_desc =
      2132018043;

  public static int ap_new_settings_permission_camera_health_title =
      2132018044;

  public static int ap_new_settings_permission_camera_insurance_desc =
      2132018045;

  public static int ap_new_settings_permission_camera_insurance_title =
      2132018046;

  public static int ap_new_settings_permission_camera_sayadi_desc =
      2132018047;

  public static int ap_new_settings_permission_camera_sayadi_title =
      2132018048;

  public static int ap_new_settings_permission_camera_tele_desc =
      2132018049;

  public static int ap_new_settings_permission_camera_tele_title =
      2132018050;

  public static int ap_new_settings_permission_camera_title =
      2132018051;

  public static int ap_new_settings_permission_contacts_call_desc =
      2132018052;

  public static int ap_new_settings_permission_contacts_charge_desc =
      2132018053;

  public static int ap_new_settings_permission_contacts_charge_title =
      2132018054;

  public static int ap_new_settings_permission_contacts_header =
      2132018055;

  public static int ap_new_settings_permission_contacts_internet_desc =
      2132018056;

  public static int ap_new_settings_permission_contacts_internet_title =
      2132018057;

  public static int ap_new_settings_permission_contacts_title =
      2132018058;

  /**
   * The generic permission texts, for a denied error, a description, dismiss, grant and a header,
   * are five adjacent ids, 2132018059 through 2132018063. They sit between the contacts fields and
   * the location fields.
   */
  public static int ap_new_settings_permission_denied_err = 2132018059;

  public static int ap_new_settings_permission_desc = 2132018060;

  public static int ap_new_settings_permission_dismiss = 2132018061;

  public static int ap_new_settings_permission_grant = 2132018062;

  public static int ap_new_settings_permission_header = 2132018063;

  /**
   * The active and inactive content descriptions are adjacent ids, 2132018064 and 2132018065. Both
   * names are long enough to wrap, so the declaration starts on its own line.
   */
  public static int
      ap_new_settings_permission_is_active_content_description = 2132018064;

  public static int
      ap_new_settings_permission_is_not_active_content_description = 2132018065;

  public static int ap_new_settings_permission_location_header =
      2132018066;

  public static int ap_new_settings_permission_location_snapp_desc =
      2132018067;

  public static int ap_new_settings_permission_location_snapp_title =
      2132018068;

  public static int ap_new_settings_permission_location_stores_desc =
      2132018069;

  public static int ap_new_settings_permission_location_stores_title =
      2132018070;

  public static int ap_new_settings_permission_location_title =
      2132018071;

  public static int ap_new_settings_permission_management_title =
      2132018072;

  public static int ap_new_settings_permission_mic_call_desc =
      2132018073;

  public static int ap_new_settings_permission_mic_header = 2132018074;

  public static int ap_new_settings_permission_mic_health_desc =
      2132018075;

  public static int ap_new_settings_permission_mic_title = 2132018076;

  public static int ap_new_settings_permission_notif_ad_desc =
      2132018077;

  public static int ap_new_settings_permission_notif_ad_title =
      2132018078;

  public static int ap_new_settings_permission_notif_bill_desc =
      2132018079;

  public static int ap_new_settings_permission_notif_bill_title =
      2132018080;

  public static int ap_new_settings_permission_notif_call_desc =
      2132018081;

  public static int ap_new_settings_permission_notif_call_title =
      2132018082;

  /**
   * Each permission category has its own header id, separate from its title id. For notifications,
   * the header is 2132018083 and the title is 2132018086.
   */
  public static int ap_new_settings_permission_notif_header =
      2132018083;

  public static int ap_new_settings_permission_notif_pay_desc =
      2132018084;

  public static int ap_new_settings_permission_notif_pay_title =
      2132018085;

  public static int ap_new_settings_permission_notif_title = 2132018086;

  public static int ap_new_settings_permission_sdcard_cash_desc =
      2132018087;

  public static int ap_new_settings_permission_sdcard_cash_title =
      2132018088;

  public static int ap_new_settings_permission_sdcard_header =
      2132018089;

  public static int ap_new_settings_permission_sdcard_health_desc =
      2132018090;

  public static int ap_new_settings_permission_sdcard_pay_desc =
      2132018091;

  public static int ap_new_settings_permission_sdcard_pay_title =
      2132018092;
}
