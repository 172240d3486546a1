package app.resources3;

/**
 * Holds one public static int per string entry, and nothing else. The class is abstract and has no
 * instance members, so callers read the fields directly rather than through an object. The fields
 * are not final, so they are not compile-time constants. Each read is a real field access, and
 * none of them can be used as a switch case label or an annotation value. Any code can also
 * reassign a field, and that change is seen by every reader of this class.
 */
public abstract class StringResourceIds {
  /**
   * Values rise in step with the alphabetical order of the names, and no two fields share a value.
   * Most neighbours differ by exactly one. Where a step is larger, the skipped values are not
   * declared here. A new or renamed field must not take a value already used below, or two names
   * would resolve to the same entry.
   */
  public static int city = 2132018740;

  public static int clear_text_end_icon_content_description = 2132018741;

  public static int close_drawer = 2132018742;

  public static int close_sheet = 2132018743;

  /**
   * colon is 2132018744 and comma is 2132018747, so 2132018745 and 2132018746 have no field in
   * this class.
   */
  public static int colon = 2132018744;

  public static int comma = 2132018747;

  public static int common_google_play_services_enable_button = 2132018748;

  public static int common_google_play_services_enable_text = 2132018749;

  public static int common_google_play_services_enable_title = 2132018750;

  public static int common_google_play_services_install_button = 2132018751;

  public static int common_google_play_services_install_text = 2132018752;

  public static int common_google_play_services_install_title = 2132018753;

  public static int common_google_play_services_notification_channel_name = 2132018754;

  public static int common_google_play_services_notification_ticker = 2132018755;

  public static int common_google_play_services_unknown_issue = 2132018756;

  public static int common_google_play_services_unsupported_text = 2132018757;

  public static int common_google_play_services_update_button = 2132018758;

  public static int common_google_play_services_update_text = 2132018759;

  public static int common_google_play_services_update_title = 2132018760;

  public static int common_google_play_services_updating_text = 2132018761;

  public static int common_google_play_services_wear_update_text = 2132018762;

  public static int common_open_on_phone = 2132018763;

  public static int common_signin_button_text = 2132018764;

  public static int common_signin_button_text_long = 2132018765;

  public static int confirm_device_credential_password = 2132018766;

  public static int confirm_failed_please_repeat = 2132018767;

  public static int copy_toast_msg = 2132018768;

  public static int data_received_pin_fa = 2132018769;

  public static int data_received_serial_fa = 2132018770;

  /**
   * default_error_message (2132018771) and default_error_msg (2132018772) are separate entries
   * with separate values. Switching a caller from one name to the other changes which entry it
   * gets.
   */
  public static int default_error_message = 2132018771;

  public static int default_error_msg = 2132018772;

  public static int default_favorite_service = 2132018773;

  /**
   * default_popup_window_title is 2132018774 and the next field is 2132018776, so 2132018775 is
   * not declared here.
   */
  public static int default_popup_window_title = 2132018774;

  public static int dest_card_management_title = 2132018776;

  public static int dest_card_pin_text = 2132018777;

  public static int dest_card_pinned_message_text = 2132018778;

  public static int dest_card_remove_pin_message_text = 2132018779;

  public static int dest_card_search_hint = 2132018780;

  public static int dest_pin_limit_text = 2132018781;

  public static int dest_title = 2132018782;

  public static int detail = 2132018783;

  public static int dialog_added_score_label = 2132018784;

  public static int digital_certificate_signature_certificate = 2132018785;

  public static int digital_signature_add_new_certificate = 2132018786;

  public static int digital_signature_api_not_supported = 2132018787;

  public static int digital_signature_authenticate = 2132018788;

  public static int digital_signature_biometric_authentication = 2132018789;

  public static int digital_signature_birthdate = 2132018790;

  public static int digital_signature_certificate_description = 2132018791;

  public static int digital_signature_certificate_expire_date = 2132018792;

  public static int digital_signature_certificate_issue_date = 2132018793;

  public static int digital_signature_certificate_issuer_body = 2132018794;

  public static int digital_signature_certificate_level = 2132018795;

  public static int digital_signature_certificate_list = 2132018796;

  public static int digital_signature_certificate_status = 2132018797;

  public static int digital_signature_certificate_status_active = 2132018798;

  public static int digital_signature_certificate_status_expired = 2132018799;

  public static int digital_signature_certificate_status_failed = 2132018800;

  public static int digital_signature_certificate_status_incomplete = 2132018801;

  public static int digital_signature_certificate_status_pending = 2132018802;

  public static int digital_signature_certificate_status_prepayment = 2132018803;

  public static int digital_signature_certificate_status_revoke = 2132018804;

  public static int digital_signature_certificate_status_unusable = 2132018805;

  public static int digital_signature_create_certificate = 2132018806;

  public static int digital_signature_did_not_make_certificate_yet = 2132018807;

  public static int digital_signature_digital_signature = 2132018808;

  public static int digital_signature_document_expire_date = 2132018809;

  public static int digital_signature_document_title = 2132018810;

  public static int digital_signature_error_in_issue_certificate = 2132018811;

  public static int digital_signature_error_in_signing = 2132018812;

  public static int digital_signature_error_user_credentials = 2132018813;

  public static int digital_signature_fill_this_information = 2132018814;

  public static int digital_signature_first_and_last_name = 2132018815;

  public static int digital_signature_goto_settings = 2132018816;

  public static int digital_signature_goto_settings_later = 2132018817;

  public static int digital_signature_goto_settings_to_use_feature = 2132018818;

  public static int digital_signature_inquiry_certificate_status = 2132018819;

  public static int digital_signature_last_name = 2132018820;

  public static int digital_signature_last_name_in_latin = 2132018821;

  public static int digital_signature_login_using_biometric = 2132018822;

  public static int digital_signature_make_certificate = 2132018823;

  public static int digital_signature_name = 2132018824;

  public static int digital_signature_name_in_latin = 2132018825;

  public static int digital_signature_national_code = 2132018826;

  public static int digital_signature_need_authentication = 2132018827;

  public static int digital_signature_need_authentication_and_certificate = 2132018828;

  public static int digital_signature_need_make_certificate_before_signing = 2132018829;

  public static int digital_signature_postal_code = 2132018830;

  public static int digital_signature_register_digital_certificate = 2132018831;

  public static int digital_signature_report_view_certificate = 2132018832;

  public static int digital_signature_revoke_previous_and_issue_new = 2132018833;

  public static int digital_signature_rules_and_regulations_title = 2132018834;

  public static int digital_signature_select_certificate_to_sign = 2132018835;

  public static int digital_signature_sign_doc_bottom_sheet_verify = 2132018836;

  public static int digital_signature_sign_document_description = 2132018837;

  public static int digital_signature_sign_document_download_button = 2132018838;

  public static int digital_signature_signature = 2132018839;

  public static int digital_signature_signature_certificate = 2132018840;

  public static int digital_signature_signature_history = 2132018841;

  public static int digital_signature_user_block = 2132018842;

  public static int digital_signature_user_credentials_failed = 2132018843;

  public static int digital_signature_view_details = 2132018844;

  public static int digital_signature_view_details_title = 2132018845;

  public static int digital_signature_what_is_digital_signature = 2132018846;

  public static int direct_charge_filter = 2132018847;

  public static int dropdown_menu = 2132018848;

  public static int dsign_study_rules = 2132018849;

  public static int dsign_terms = 2132018850;

  public static int edit_card_name = 2132018851;

  public static int edit_profile = 2132018852;

  public static int electric_bill = 2132018853;

  public static int empty_transactions_box_error = 2132018854;

  public static int end_term = 2132018855;

  public static int english = 2132018856;

  public static int enter_amount = 2132018857;

  public static int enter_description = 2132018858;

  public static int enter_dest_card_number_hint = 2132018859;

  public static int enter_source_card_number_hint = 2132018860;

  public static int err_unknown_tran_unknown = 2132018861;

  public static int error_a11y_label = 2132018862;

  public static int error_can_not_get_avatar = 2132018863;

  public static int error_card_not_editable = 2132018864;

  public static int error_card_not_removable = 2132018865;

  public static int error_icon_content_description = 2132018866;

  public static int error_input_only_persian_character = 2132018867;

  public static int error_invalid_national_code = 2132018868;

  public static int error_invalid_passport = 2132018869;

  public static int error_invalid_phone = 2132018870;

  public static int error_message_sync_cards = 2132018871;

  public static int error_no_package_found_fa = 2132018872;

  public static int error_postal_code_must_ten_digit = 2132018873;

  public static int error_while_inquiry_transaction_status = 2132018874;

  public static int error_you_have_not_any_upload = 2132018875;

  public static int expiry = 2132018876;

  public static int exposed_dropdown_menu_content_description = 2132018877;

  public static int fab_transformation_scrim_behavior = 2132018878;

  public static int fab_transformation_sheet_behavior = 2132018879;

  /**
   * Despite "icon" in their names, the facetec_sdk_icon_* fields are string ids in this same
   * sequence. They run from 2132018880 to 2132018913 with no gaps, 34 values in all.
   */
  public static int facetec_sdk_icon_attention_fill = 2132018880;

  public static int facetec_sdk_icon_camera_fill = 2132018881;

  public static int facetec_sdk_icon_caution = 2132018882;

  public static int facetec_sdk_icon_check = 2132018883;

  public static int facetec_sdk_icon_close = 2132018884;

  public static int facetec_sdk_icon_close_circle = 2132018885;

  public static int facetec_sdk_icon_close_circle_fill = 2132018886;

  public static int facetec_sdk_icon_fingerprint = 2132018887;

  public static int facetec_sdk_icon_icon_unlock = 2132018888;

  public static int facetec_sdk_icon_info = 2132018889;

  public static int facetec_sdk_icon_keypad = 2132018890;

  public static int facetec_sdk_icon_left = 2132018891;

  public static int facetec_sdk_icon_light = 2132018892;

  public static int facetec_sdk_icon_light_fill = 2132018893;

  public static int facetec_sdk_icon_lock = 2132018894;

  public static int facetec_sdk_icon_mid_enroll_glasses = 2132018895;

  public static int facetec_sdk_icon_moon = 2132018896;

  public static int facetec_sdk_icon_moon_fill = 2132018897;

  public static int facetec_sdk_icon_one_circle = 2132018898;

  public static int facetec_sdk_icon_phone_check_fill = 2132018899;

  public static int facetec_sdk_icon_phone_zoom = 2132018900;

  public static int facetec_sdk_icon_redo = 2132018901;

  public static int facetec_sdk_icon_selfie = 2132018902;

  public static int facetec_sdk_icon_settings = 2132018903;

  public static int facetec_sdk_icon_three_circle = 2132018904;

  public static int facetec_sdk_icon_thumbs_up_fill = 2132018905;

  public static int facetec_sdk_icon_two_circle = 2132018906;

  public static int facetec_sdk_icon_undetermined = 2132018907;

  public static int facetec_sdk_icon_user_alert = 2132018908;

  public static int facetec_sdk_icon_user_fail_fill = 2132018909;

  public static int facetec_sdk_icon_user_retry = 2132018910;

  public static int facetec_sdk_icon_wifi_icon = 2132018911;

  public static int facetec_sdk_icon_zoom_logo_dev = 2132018912;

  public static int facetec_sdk_icon_zoom_logo_prod = 2132018913;

  public static int fallback_menu_item_copy_link = 2132018914;

  public static int fallback_menu_item_open_in_browser = 2132018915;

  public static int fallback_menu_item_share_link = 2132018916;

  public static int fcm_fallback_notification_channel_label = 2132018917;

  public static int film = 2132018918;

  public static int filter_type_success = 2132018919;

  /**
   * The name filter_type_unknwon is spelled as shown. Any reference by name has to use that exact
   * spelling to reach 2132018920.
   */
  public static int filter_type_unknwon = 2132018920;

  public static int filter_type_unsuccess = 2132018921;

  public static int filters = 2132018922;

  public static int fingerprint_dialog_touch_sensor = 2132018923;

  public static int fingerprint_error_hw_not_available = 2132018924;

  public static int fingerprint_error_hw_not_present = 2132018925;

  public static int fingerprint_error_lockout = 2132018926;

  public static int fingerprint_error_no_fingerprints = 2132018927;

  public static int fingerprint_error_user_canceled = 2132018928;

  /**
   * fingerprint_not_recognized is 2132018929 and the next field is 2132018931, so 2132018930 has
   * no field here.
   */
  public static int fingerprint_not_recognized = 2132018929;

  public static int frequently_item_picker_type_error = 2132018931;

  /**
   * from is 2132018932 and the next field is 2132018934, so 2132018933 has no field here.
   */
  public static int from = 2132018932;

  public static int generic_error_no_device_credential = 2132018934;

  public static int generic_error_no_keyguard = 2132018935;

  public static int generic_error_user_canceled = 2132018936;

  /**
   * gre_cal_name is 2132018941, four past generic_error_user_canceled at 2132018936. The values
   * 2132018937 to 2132018940 are not declared in this class.
   */
  public static int gre_cal_name = 2132018941;

  public static int gss_eid_authentication_failed = 2132018942;

  public static int gss_eid_barcode_national_card_capture_message = 2132018943;

  public static int gss_eid_bind_national_card_to_phone_number_message = 2132018944;

  public static int gss_eid_birth_day = 2132018945;

  public static int gss_eid_birth_day_hint = 2132018946;

  public static int gss_eid_button_identity = 2132018947;

  public static int gss_eid_cer_is_expired_message = 2132018948;

  public static int gss_eid_confirm_button = 2132018949;

  public static int gss_eid_confirm_continue = 2132018950;

  public static int gss_eid_confirm_identity_help_dialog = 2132018951;

  public static int gss_eid_confirm_otp_retry = 2132018952;

  public static int gss_eid_confirm_text = 2132018953;

  public static int gss_eid_date_picker_confirm = 2132018954;

  public static int gss_eid_device_keyguard_message = 2132018955;

  public static int gss_eid_device_keyguard_title = 2132018956;

  public static int gss_eid_email_wrong = 2132018957;

  public static int gss_eid_error_network_message = 2132018958;

  public static int gss_eid_exit_enroll_dialog_message = 2132018959;

  public static int gss_eid_face_detection_button = 2132018960;

  public static int gss_eid_face_identify = 2132018961;

  public static int gss_eid_fill_all_message = 2132018962;

  public static int gss_eid_front_identity = 2132018963;

  public static int gss_eid_front_national_card_capture_message = 2132018964;

  public static int gss_eid_hint_address = 2132018965;

  public static int gss_eid_hint_city = 2132018966;

  public static int gss_eid_hint_email = 2132018967;

  public static int gss_eid_hint_job = 2132018968;

  public static int gss_eid_hint_last_name = 2132018969;

  public static int gss_eid_hint_name = 2132018970;

  public static int gss_eid_hint_postal_code = 2132018971;

  public static int gss_eid_hint_state = 2132018972;

  public static int gss_eid_hint_tel_number = 2132018973;

  public static int gss_eid_identity_card_capture_message = 2132018974;

  public static int gss_eid_individual_confirm = 2132018975;

  public static int gss_eid_individual_help_dialog_confirm = 2132018976;

  public static int gss_eid_input_national_id = 2132018977;

  public static int gss_eid_input_phone_number = 2132018978;

  public static int gss_eid_is_scan = 2132018979;

  public static int gss_eid_mandatory = 2132018980;

  public static int gss_eid_national_card_capture_help = 2132018981;

  public static int gss_eid_national_card_help_dialog = 2132018982;

  public static int gss_eid_national_card_serial_number = 2132018983;

  public static int gss_eid_national_card_serial_number_hint = 2132018984;

  public static int gss_eid_national_front = 2132018985;

  public static int gss_eid_national_id_input = 2132018986;

  public static int gss_eid_national_rear = 2132018987;

  public static int gss_eid_new_identity_help_dialog = 2132018988;

  public static int gss_eid_old_identity_help_dialog = 2132018989;

  public static int gss_eid_other_info_title = 2132018990;

  public static int gss_eid_please_scan_national_card_number = 2132018991;

  public static int gss_eid_scan_identity_card = 2132018992;

  public static int gss_eid_scan_national_card = 2132018993;

  public static int gss_eid_send_otp = 2132018994;

  public static int gss_eid_send_otp_phone_number = 2132018995;

  public static int gss_eid_send_otp_to_number = 2132018996;

  public static int gss_eid_send_otp_to_number_insert = 2132018997;

  /**
   * The three gss_eid_shahkar_* fields are spelled as shown. Their values are 2132018998,
   * 2132018999 and 2132019000, where the sequence passes 2132019000.
   */
  public static int gss_eid_shahkar_button_confirm = 2132018998;

  public static int gss_eid_shahkar_national_code = 2132018999;

  public static int gss_eid_shahkar_national_code_input = 2132019000;

  public static int gss_eid_signature = 2132019001;

  public static int gss_eid_signature_confirm = 2132019002;

  public static int gss_eid_signature_erase = 2132019003;

  public static int gss_eid_signature_input = 2132019004;

  public static int gss_eid_success_extend_cert_mesg = 2132019005;

  public static int gss_eid_success_face_detect_message = 2132019006;

  public static int gss_eid_title_address = 2132019007;

  public static int gss_eid_title_city = 2132019008;

  public static int gss_eid_title_hint = 2132019009;

  public static int gss_eid_title_job = 2132019010;

  public static int gss_eid_title_last_name = 2132019011;

  public static int gss_eid_title_name = 2132019012;

  public static int gss_eid_title_postal_code = 2132019013;

  public static int gss_eid_title_state = 2132019014;

  public static int gss_eid_title_tel_number = 2132019015;

  public static int gss_eid_verify_otp = 2132019016;

  public static int gss_eid_verify_otp_confirm = 2132019017;

  public static int gss_eid_verify_otp_input = 2132019018;

  public static int hello_blank_fragment = 2132019019;

  public static int hide_bottom_view_on_scroll_behavior = 2132019020;

  public static int hint_enter_amount = 2132019021;

  public static int hint_enter_national_id = 2132019022;

  public static int hint_greg_birth_date = 2132019023;

  public static int hint_mobile_telephone = 2132019024;

  public static int hint_passport_id = 2132019025;

  public static int hint_select_guild_type = 2132019026;

  public static int icon_content_description = 2132019027;

  public static int ignore = 2132019028;

  public static int image = 2132019029;

  public static int in_progress = 2132019030;

  public static int indeterminate = 2132019031;

  public static int initiate_3g_package_title_fa = 2132019032;

  public static int initiate_charge_title_fa = 2132019033;

  public static int initiate_mobile_bill_title_fa = 2132019034;

  public static int inquiry_products_button_fa = 2132019035;

  public static int insert_bank_card_number_field_label_fa = 2132019036;

  public static int insert_bank_card_number_hint_fa = 2132019037;

  public static int insert_bank_card_number_txt_fa = 2132019038;

  public static int insert_bank_card_password_field_hint_fa = 2132019039;

  public static int insert_bank_card_password_field_label_fa = 2132019040;

  public static int insert_bill_data_txt_fa = 2132019041;

  public static int insert_bill_id_label_fa = 2132019042;

  public static int insert_charge_mobile_number_label_fa = 2132019043;

  public static int insert_optional_amount_fa = 2132019044;

  /**
   * insert_paayment_id_label_fa and insert_paayment_price_label_fa are spelled as shown, with a
   * doubled "a". A reference by name must match that spelling to reach 2132019045 or 2132019046.
   */
  public static int insert_paayment_id_label_fa = 2132019045;

  public static int insert_paayment_price_label_fa = 2132019046;

  public static int insert_via_barcode_reader_label_fa = 2132019047;

  public static int insert_wimax_chage_amount_field_label_fa = 2132019048;

  public static int internet_3g_package_buyable_offer_default_text = 2132019049;

  public static int internet_3g_package_other_packs = 2132019050;

  public static int internet_package = 2132019051;

  public static int invalid_billid_paymentid_error = 2132019052;

  public static int item_view_role_description = 2132019053;

  public static int last_name = 2132019054;

  public static int lbl_3gpackage_call = 2132019055;

  public static int lbl_3gpackage_combo = 2132019056;

  public static int lbl_3gpackage_combo_short = 2132019057;

  public static int lbl_birth_date = 2132019058;

  public static int lbl_country = 2132019059;

  public static int lbl_date = 2132019060;

  public static int lbl_delivery_city = 2132019061;

  public static int lbl_description = 2132019062;

  public static int lbl_duration = 2132019063;

  public static int lbl_edit_majors = 2132019064;

  public static int lbl_enter_birth_day = 2132019065;

  public static int lbl_enter_cvv2 = 2132019066;

  public static int lbl_enter_first_name = 2132019067;

  public static int lbl_enter_last_name = 2132019068;

  public static int lbl_enter_nation_id = 2132019069;

  public static int lbl_enter_tel_no = 2132019070;

  public static int lbl_enter_title_for_major = 2132019071;

  public static int lbl_file_upload_note = 2132019072;

  public static int lbl_fill_form = 2132019073;

  public static int lbl_first_last_name = 2132019074;

  public static int lbl_greg_birth_date = 2132019075;

  public static int lbl_guild = 2132019076;

  public static int lbl_hint_last_name = 2132019077;

  public static int lbl_lfsn_place_holder = 2132019078;

  public static int lbl_loading_data = 2132019079;

  public static int lbl_mobile_no = 2132019080;

  public static int lbl_national_id = 2132019081;

  public static int lbl_passport_id = 2132019082;

  public static int lbl_payment_activity = 2132019083;

  public static int lbl_payment_code = 2132019084;

  public static int lbl_please_select_a_subject = 2132019085;

  public static int lbl_prepare_for_upload = 2132019086;

  public static int lbl_report_amount = 2132019087;

  public static int lbl_report_balance = 2132019088;

  public static int lbl_report_bill_id = 2132019089;

  public static int lbl_report_bill_type = 2132019090;

  public static int lbl_report_card = 2132019091;

  public static int lbl_report_charge_pin = 2132019092;

  public static int lbl_report_charge_serial = 2132019093;

  public static int lbl_report_charge_type = 2132019094;

  public static int lbl_report_date = 2132019095;

  public static int lbl_report_distributor_mobile = 2132019096;

  public static int lbl_report_package_call = 2132019097;

  public static int lbl_report_package_duration = 2132019098;

  public static int lbl_report_package_sms = 2132019099;

  public static int lbl_report_package_volume = 2132019100;

  public static int lbl_report_payment_id = 2132019101;

  public static int lbl_report_payment_way_type = 2132019102;

  public static int lbl_report_phone_no = 2132019103;

  public static int lbl_report_point = 2132019104;

  public static int lbl_report_rrn = 2132019105;

  public static int lbl_report_wage_amount = 2132019106;

  public static int lbl_select_file_and_description = 2132019107;

  public static int lbl_select_guild_type = 2132019108;

  public static int lbl_select_your_city = 2132019109;

  /**
   * This name, including "sgin", is spelled as shown. It maps to 2132019110.
   */
  public static int lbl_select_your_favorite_major_for_sgin_up = 2132019110;

  public static int lbl_sfsn_bill = 2132019111;

  /**
   * lbl_sfsn_destCard is the only field here with an upper-case letter in its name. Java names are
   * case-sensitive, so a reference to lbl_sfsn_destcard would not resolve to 2132019112.
   */
  public static int lbl_sfsn_destCard = 2132019112;

  public static int lbl_sfsn_merchant = 2132019113;

  public static int lbl_sfsn_mobile = 2132019114;

  /**
   * This is the highest value in the class. From city at 2132018740 to here at 2132019115 is a
   * span of 376 values, holding 367 fields. The nine values left out are the ones noted at the
   * gaps above. All values stay below Integer.MAX_VALUE (2147483647) by more than fifteen million,
   * so none of them overflows int.
   */
  public static int lbl_sfsn_person = 2132019115;
}
