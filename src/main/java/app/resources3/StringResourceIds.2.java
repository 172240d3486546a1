package app.resources3;

// Static integer constants that identify string resources, such as those for the
// digital sign, edit, general, inbox, internet charge, invite friends and Obmemex screens.
public abstract class StringResourceIds {
    /**
     * Each value is exactly one more than the field above it, from 2132017454 here to 2132017794
     * on the last field, so the 341 fields fill 341 consecutive values with no gaps and no
     * repeats. Because the values run in the same order as the sorted names, two neighbouring
     * values say nothing about whether the texts are related.
     */
    public static int ap_digital_sign_payment_status_more_info_point_3 = 2132017454;
    public static int ap_digital_sign_payment_status_more_info_point_4 = 2132017455;
    public static int ap_digital_sign_payment_status_more_info_title = 2132017456;
    public static int ap_digital_sign_payment_status_top_content_hint_error = 2132017457;
    public static int ap_digital_sign_payment_status_top_content_hint_success = 2132017458;
    public static int ap_digital_sign_payment_status_top_content_hint_unknown = 2132017459;
    public static int ap_digital_sign_payment_status_top_title_hint_error = 2132017460;
    public static int ap_digital_sign_payment_status_top_title_hint_success = 2132017461;
    public static int ap_digital_sign_payment_status_top_title_hint_unknown = 2132017462;
    public static int ap_digital_sign_pin_code_error = 2132017463;
    public static int ap_digital_sign_price = 2132017464;
    public static int ap_digital_sign_ready_to_continue = 2132017465;
    public static int ap_digital_sign_refuse_activate = 2132017466;
    public static int ap_digital_sign_refuse_sign = 2132017467;
    public static int ap_digital_sign_restart = 2132017468;
    public static int ap_digital_sign_return_and_sign = 2132017469;
    public static int ap_digital_sign_silver_sign_title = 2132017470;
    public static int ap_digital_sign_sync_failed_first_message = 2132017471;
    public static int ap_digital_sign_sync_failed_second_message = 2132017472;
    public static int ap_digital_sign_title = 2132017473;
    public static int ap_digital_sign_unfinished_error = 2132017474;
    /**
     * The ap_edit_ block starts at 2132017475, one past ap_digital_sign_unfinished_error at
     * 2132017474. The whole class keeps this plain character order of names, so "ap_digital" comes
     * before "ap_edit".
     */
    public static int ap_edit_enter_alias_name_placeholder = 2132017475;
    public static int ap_edit_input_text_field_label = 2132017476;
    public static int ap_edit_usefull_card_list_cashable_delete_text = 2132017477;
    public static int ap_edit_usefull_card_not_editable_text = 2132017478;
    public static int ap_edit_usefull_card_not_removable_text = 2132017479;
    public static int ap_edit_usefull_default_input_title = 2132017480;
    public static int ap_edit_usefull_delete_all_item = 2132017481;
    public static int ap_edit_usefull_input_alert_delete_all_text = 2132017482;
    public static int ap_edit_usefull_input_alert_delete_card_text = 2132017483;
    public static int ap_edit_usefull_input_alert_delete_success = 2132017484;
    public static int ap_edit_usefull_input_alert_delete_text = 2132017485;
    public static int ap_edit_usefull_long_press_delete_info = 2132017486;
    public static int ap_edit_usefull_merchant_item = 2132017487;
    public static int ap_feature_flag_feature_is_not_active_by_server = 2132017488;
    public static int ap_general_account_owner = 2132017489;
    public static int ap_general_action_share = 2132017490;
    public static int ap_general_activate = 2132017491;
    public static int ap_general_ap = 2132017492;
    public static int ap_general_ap_card = 2132017493;
    public static int ap_general_ap_persian = 2132017494;
    public static int ap_general_asan_pardakht = 2132017495;
    public static int ap_general_attention = 2132017496;
    public static int ap_general_banner = 2132017497;
    public static int ap_general_camera = 2132017498;
    public static int ap_general_cancel = 2132017499;
    public static int ap_general_cancel_upload = 2132017500;
    public static int ap_general_choose_file_title = 2132017501;
    public static int ap_general_clear = 2132017502;
    public static int ap_general_close = 2132017503;
    public static int ap_general_come_back_later = 2132017504;
    public static int ap_general_confirm = 2132017505;
    public static int ap_general_continue = 2132017506;
    public static int ap_general_copy = 2132017507;
    public static int ap_general_currency_rial = 2132017508;
    public static int ap_general_currency_rial_adjective = 2132017509;
    public static int ap_general_delete = 2132017510;
    public static int ap_general_delete_all = 2132017511;
    public static int ap_general_description_with_dots = 2132017512;
    /**
     * These three are ordered by the spelling of their names, not by the amount they name:
     * five_million is 2132017513, one_million is 2132017514 and two_million is 2132017515. Code
     * that walks them by adding an offset to a base value gets them in that order, not in order of
     * size.
     */
    public static int ap_general_digit_five_million = 2132017513;
    public static int ap_general_digit_one_million = 2132017514;
    public static int ap_general_digit_two_million = 2132017515;
    public static int ap_general_edit = 2132017516;
    public static int ap_general_email = 2132017517;
    public static int ap_general_empty_zero_length_string = 2132017518;
    public static int ap_general_enter_email_label = 2132017519;
    public static int ap_general_enter_mobile_no_label = 2132017520;
    public static int ap_general_error = 2132017521;
    /**
     * The digits after ap_general_error_ are part of the field name only, not its value. For
     * example, ap_general_error_1 is 2132017522, not 1. Mapping a numeric code to its string means
     * matching the name, not doing arithmetic on the code.
     */
    public static int ap_general_error_1 = 2132017522;
    /**
     * The numbered error fields sort character by character, so ap_general_error_1 comes right
     * before ap_general_error_1001, and every code that starts with "1" comes before any code that
     * starts with "3".
     */
    public static int ap_general_error_1001 = 2132017523;
    public static int ap_general_error_1002 = 2132017524;
    public static int ap_general_error_1010 = 2132017525;
    public static int ap_general_error_1098 = 2132017526;
    public static int ap_general_error_1099 = 2132017527;
    public static int ap_general_error_1100 = 2132017528;
    public static int ap_general_error_1101 = 2132017529;
    public static int ap_general_error_1102 = 2132017530;
    public static int ap_general_error_1103 = 2132017531;
    public static int ap_general_error_1104 = 2132017532;
    public static int ap_general_error_1105 = 2132017533;
    public static int ap_general_error_1106 = 2132017534;
    public static int ap_general_error_1107 = 2132017535;
    public static int ap_general_error_1108 = 2132017536;
    public static int ap_general_error_1109 = 2132017537;
    public static int ap_general_error_1110 = 2132017538;
    public static int ap_general_error_1111 = 2132017539;
    public static int ap_general_error_1112 = 2132017540;
    public static int ap_general_error_1113 = 2132017541;
    public static int ap_general_error_1114 = 2132017542;
    public static int ap_general_error_1115 = 2132017543;
    public static int ap_general_error_1116 = 2132017544;
    public static int ap_general_error_1117 = 2132017545;
    public static int ap_general_error_1118 = 2132017546;
    public static int ap_general_error_1119 = 2132017547;
    public static int ap_general_error_1120 = 2132017548;
    public static int ap_general_error_1121 = 2132017549;
    /**
     * The suffixes skip some numbers, for example 1121 is followed by 1123. Because the values
     * stay consecutive, ap_general_error_1123 is 2132017550, only one past ap_general_error_1121
     * at 2132017549. No value can be worked out from a code's distance to its neighbours.
     */
    public static int ap_general_error_1123 = 2132017550;
    public static int ap_general_error_1124 = 2132017551;
    public static int ap_general_error_1126 = 2132017552;
    public static int ap_general_error_1130 = 2132017553;
    public static int ap_general_error_1135 = 2132017554;
    public static int ap_general_error_1140 = 2132017555;
    public static int ap_general_error_1141 = 2132017556;
    public static int ap_general_error_1142 = 2132017557;
    public static int ap_general_error_1143 = 2132017558;
    public static int ap_general_error_1144 = 2132017559;
    public static int ap_general_error_1145 = 2132017560;
    public static int ap_general_error_1150 = 2132017561;
    public static int ap_general_error_1160 = 2132017562;
    public static int ap_general_error_1161 = 2132017563;
    public static int ap_general_error_1162 = 2132017564;
    public static int ap_general_error_1171 = 2132017565;
    public static int ap_general_error_1172 = 2132017566;
    public static int ap_general_error_1180 = 2132017567;
    public static int ap_general_error_1190 = 2132017568;
    public static int ap_general_error_1191 = 2132017569;
    public static int ap_general_error_1198 = 2132017570;
    public static int ap_general_error_1200 = 2132017571;
    public static int ap_general_error_1201 = 2132017572;
    public static int ap_general_error_1202 = 2132017573;
    public static int ap_general_error_1301 = 2132017574;
    public static int ap_general_error_1330 = 2132017575;
    public static int ap_general_error_1331 = 2132017576;
    public static int ap_general_error_1350 = 2132017577;
    public static int ap_general_error_1351 = 2132017578;
    public static int ap_general_error_1370 = 2132017579;
    public static int ap_general_error_1391 = 2132017580;
    public static int ap_general_error_1400 = 2132017581;
    public static int ap_general_error_1401 = 2132017582;
    public static int ap_general_error_1402 = 2132017583;
    public static int ap_general_error_1403 = 2132017584;
    public static int ap_general_error_1404 = 2132017585;
    public static int ap_general_error_1405 = 2132017586;
    public static int ap_general_error_1406 = 2132017587;
    public static int ap_general_error_1442 = 2132017588;
    /**
     * Here text order and number order differ: ap_general_error_3001 is 2132017589 and
     * ap_general_error_400 is 2132017590. "3001" sorts before "400" because '3' comes before '4',
     * even though 3001 is the larger number.
     */
    public static int ap_general_error_3001 = 2132017589;
    public static int ap_general_error_400 = 2132017590;
    /**
     * In the same way, 4250 sits between 400 and 500, at 2132017591.
     */
    public static int ap_general_error_4250 = 2132017591;
    public static int ap_general_error_500 = 2132017592;
    /**
     * The named errors follow all the numbered ones because digit characters sort before lowercase
     * letters. So ap_general_error_500 at 2132017592 is followed directly by
     * ap_general_error_amount_zero at 2132017593.
     */
    public static int ap_general_error_amount_zero = 2132017593;
    public static int ap_general_error_application_not_found = 2132017594;
    public static int ap_general_error_browser_not_found = 2132017595;
    public static int ap_general_error_check_internet_connection = 2132017596;
    public static int ap_general_error_deep_link_action_failed = 2132017597;
    public static int ap_general_error_default = 2132017598;
    public static int ap_general_error_empty_email = 2132017599;
    public static int ap_general_error_empty_state = 2132017600;
    public static int ap_general_error_fetching_data = 2132017601;
    public static int ap_general_error_file_not_found = 2132017602;
    public static int ap_general_error_invalid_amount = 2132017603;
    public static int ap_general_error_invalid_email = 2132017604;
    public static int ap_general_error_invalid_file_duration = 2132017605;
    public static int ap_general_error_invalid_file_extension = 2132017606;
    public static int ap_general_error_invalid_long_file = 2132017607;
    public static int ap_general_error_invalid_mobile = 2132017608;
    public static int ap_general_error_invalid_short_file = 2132017609;
    public static int ap_general_error_long_input = 2132017610;
    public static int ap_general_error_mobile_must_start_with_09 = 2132017611;
    public static int ap_general_error_mobile_operator_not_selected = 2132017612;
    public static int ap_general_error_processing_data = 2132017613;
    public static int ap_general_error_retrieve_server_data = 2132017614;
    public static int ap_general_error_short_cvv2 = 2132017615;
    public static int ap_general_error_short_input = 2132017616;
    public static int ap_general_error_unknown = 2132017617;
    public static int ap_general_error_unknown_description = 2132017618;
    public static int ap_general_error_unknown_loading_data = 2132017619;
    /**
     * The three *_label fields, for duration, extension and size, are consecutive at 2132017620 to
     * 2132017622. They sit apart from the matching invalid_file_* errors at 2132017605,
     * 2132017606, 2132017607 and 2132017609, because the grouping comes from the spelling of the
     * names and not from what the texts belong to.
     */
    public static int ap_general_error_valid_file_duration_label = 2132017620;
    public static int ap_general_error_valid_file_extension_label = 2132017621;
    public static int ap_general_error_valid_file_size_label = 2132017622;
    public static int ap_general_error_valid_latin_character = 2132017623;
    public static int ap_general_failed_title = 2132017624;
    public static int ap_general_faq = 2132017625;
    public static int ap_general_file_title_name = 2132017626;
    public static int ap_general_files = 2132017627;
    public static int ap_general_fill_the_following_information = 2132017628;
    public static int ap_general_filter_show_result = 2132017629;
    public static int ap_general_gallery = 2132017630;
    public static int ap_general_gps_hint_body = 2132017631;
    public static int ap_general_gps_hint_title = 2132017632;
    public static int ap_general_hide = 2132017633;
    public static int ap_general_id = 2132017634;
    public static int ap_general_info = 2132017635;
    public static int ap_general_inquiry = 2132017636;
    public static int ap_general_install_webview_hint_desc = 2132017637;
    public static int ap_general_internet_connection_error = 2132017638;
    public static int ap_general_investigate = 2132017639;
    public static int ap_general_ip_limitation_checkbox = 2132017640;
    public static int ap_general_ip_limitation_error = 2132017641;
    public static int ap_general_is_empty = 2132017642;
    public static int ap_general_less = 2132017643;
    public static int ap_general_live_check_service_not_available_error = 2132017644;
    public static int ap_general_mobile = 2132017645;
    public static int ap_general_mobile_distributor = 2132017646;
    public static int ap_general_mobile_number = 2132017647;
    public static int ap_general_more = 2132017648;
    public static int ap_general_more_info = 2132017649;
    public static int ap_general_more_read_in_weblog = 2132017650;
    public static int ap_general_myself = 2132017651;
    public static int ap_general_next = 2132017652;
    public static int ap_general_next_step = 2132017653;
    public static int ap_general_no = 2132017654;
    public static int ap_general_ok = 2132017655;
    public static int ap_general_open = 2132017656;
    public static int ap_general_paste = 2132017657;
    public static int ap_general_payment = 2132017658;
    public static int ap_general_permission_deny_body = 2132017659;
    public static int ap_general_phone_number = 2132017660;
    public static int ap_general_pick_from = 2132017661;
    public static int ap_general_prev = 2132017662;
    public static int ap_general_profile = 2132017663;
    public static int ap_general_retry = 2132017664;
    public static int ap_general_retry_description = 2132017665;
    public static int ap_general_return = 2132017666;
    public static int ap_general_rules_and_privacy_policy = 2132017667;
    public static int ap_general_save = 2132017668;
    public static int ap_general_save_to_gallery_title = 2132017669;
    public static int ap_general_search = 2132017670;
    public static int ap_general_send_otp = 2132017671;
    public static int ap_general_setting = 2132017672;
    public static int ap_general_share_image_success = 2132017673;
    public static int ap_general_share_image_title = 2132017674;
    public static int ap_general_share_pdf_title = 2132017675;
    public static int ap_general_share_text_title = 2132017676;
    public static int ap_general_share_using_title = 2132017677;
    public static int ap_general_show = 2132017678;
    public static int ap_general_start = 2132017679;
    public static int ap_general_success_title = 2132017680;
    public static int ap_general_support = 2132017681;
    public static int ap_general_tally = 2132017682;
    public static int ap_general_tehran_city_text = 2132017683;
    public static int ap_general_title = 2132017684;
    public static int ap_general_today = 2132017685;
    public static int ap_general_understand = 2132017686;
    public static int ap_general_unit_kilobyte = 2132017687;
    public static int ap_general_unit_megabyte = 2132017688;
    public static int ap_general_unknown_title = 2132017689;
    public static int ap_general_update = 2132017690;
    public static int ap_general_upload = 2132017691;
    public static int ap_general_upload_in_progress = 2132017692;
    public static int ap_general_user_not_define_lock_message_text = 2132017693;
    public static int ap_general_verification_failed_message = 2132017694;
    public static int ap_general_verification_success_message = 2132017695;
    public static int ap_general_version = 2132017696;
    public static int ap_general_view_details = 2132017697;
    public static int ap_general_wallet = 2132017698;
    public static int ap_general_warning_title = 2132017699;
    public static int ap_general_webview_need_update_text = 2132017700;
    public static int ap_general_yes = 2132017701;
    public static int ap_general_yesterday = 2132017702;
    public static int ap_health_usage_not_possible = 2132017703;
    public static int ap_help_page_title = 2132017704;
    public static int ap_inbox_message_content_description_discount_code = 2132017705;
    public static int ap_inbox_message_discount_code = 2132017706;
    public static int ap_inbox_message_empty_state_text = 2132017707;
    /**
     * Each screen prefix forms one unbroken run of values. ap_internet_charge_ takes 2132017708 to
     * 2132017718 and ap_invite_friends_ takes 2132017719 to 2132017722. Both runs still belong to
     * the single shared sequence, not to separate per-screen ranges.
     */
    public static int ap_internet_charge_all_packages_title = 2132017708;
    public static int ap_internet_charge_filter_cheapest = 2132017709;
    public static int ap_internet_charge_filter_least_voluminous = 2132017710;
    public static int ap_internet_charge_filter_most_expensive = 2132017711;
    public static int ap_internet_charge_filter_most_voluminous = 2132017712;
    public static int ap_internet_charge_filter_sort = 2132017713;
    public static int ap_internet_charge_payment_parameter_cash_back = 2132017714;
    public static int ap_internet_charge_sort_bottom_sheet_title = 2132017715;
    public static int ap_internet_charge_special_offers_title = 2132017716;
    public static int ap_internet_charge_type_bottom_sheet_title = 2132017717;
    public static int ap_internet_charge_unlimited_volume = 2132017718;
    public static int ap_invite_friends_bottom_sheet_button_description = 2132017719;
    public static int ap_invite_friends_bottom_sheet_invite_code_card_description = 2132017720;
    public static int ap_invite_friends_bottom_sheet_invite_code_card_description_default = 2132017721;
    public static int ap_invite_friends_share_message = 2132017722;
    public static int ap_obmemex_activation_method_bottom_sheet_title = 2132017723;
    public static int ap_obmemex_activation_method_call_to_card_holder = 2132017724;
    public static int ap_obmemex_activation_method_email_to_card_holder = 2132017725;
    public static int ap_obmemex_activation_method_text_to_card_holder = 2132017726;
    /**
     * ap_obmemex_ is the longest prefix block here. It starts at 2132017723 and keeps going to the
     * last field at 2132017794.
     */
    public static int ap_obmemex_add_card_btn_text = 2132017727;
    public static int ap_obmemex_add_card_cvv2_empty_error = 2132017728;
    public static int ap_obmemex_add_card_hint = 2132017729;
    public static int ap_obmemex_add_card_month_empty_error = 2132017730;
    public static int ap_obmemex_add_card_not_support_card_bin_error = 2132017731;
    public static int ap_obmemex_add_card_pan_empty_error = 2132017732;
    public static int ap_obmemex_add_card_supported_banks_link = 2132017733;
    public static int ap_obmemex_add_card_year_empty_error = 2132017734;
    public static int ap_obmemex_app_not_default_nfc_message = 2132017735;
    public static int ap_obmemex_balance_notification_body = 2132017736;
    public static int ap_obmemex_balance_notification_title = 2132017737;
    public static int ap_obmemex_biometric_active_successfully = 2132017738;
    /**
     * The biometric error fields sort by their suffix text, so error_lockout (2132017741) comes
     * before error_lockout_permanent (2132017742), because a name that is a prefix of another
     * sorts first.
     */
    public static int ap_obmemex_biometric_error_hw_not_present = 2132017739;
    public static int ap_obmemex_biometric_error_hw_unavailable = 2132017740;
    public static int ap_obmemex_biometric_error_lockout = 2132017741;
    public static int ap_obmemex_biometric_error_lockout_permanent = 2132017742;
    public static int ap_obmemex_biometric_error_no_biometrics = 2132017743;
    public static int ap_obmemex_biometric_error_no_device_credential = 2132017744;
    public static int ap_obmemex_biometric_error_no_space = 2132017745;
    public static int ap_obmemex_biometric_error_security_update_required = 2132017746;
    public static int ap_obmemex_biometric_error_timeout = 2132017747;
    public static int ap_obmemex_biometric_not_enrolled = 2132017748;
    public static int ap_obmemex_biometric_not_support = 2132017749;
    public static int ap_obmemex_bottom_bar_transaction_list = 2132017750;
    public static int ap_obmemex_card_deleted_successfully_message = 2132017751;
    public static int ap_obmemex_card_list_bottom_sheet_alias_example = 2132017752;
    public static int ap_obmemex_card_list_bottom_sheet_duplicate_alias_error = 2132017753;
    public static int ap_obmemex_card_list_bottom_sheet_remove_card = 2132017754;
    public static int ap_obmemex_card_list_bottom_sheet_set_alias = 2132017755;
    public static int ap_obmemex_card_list_bottom_sheet_title = 2132017756;
    public static int ap_obmemex_card_list_disable_title = 2132017757;
    public static int ap_obmemex_card_list_help_btn_text = 2132017758;
    public static int ap_obmemex_card_list_intro_body = 2132017759;
    /**
     * Java field names are case-sensitive, so this field must be written with the uppercase QR
     * exactly as declared. It sorts right after ap_obmemex_card_list_intro_body because that name
     * is a prefix of it, and before intro_confirm because "body" comes before "confirm".
     */
    public static int ap_obmemex_card_list_intro_body_QR = 2132017760;
    public static int ap_obmemex_card_list_intro_confirm = 2132017761;
    public static int ap_obmemex_card_list_qr_card_select_title = 2132017762;
    public static int ap_obmemex_card_list_select_title = 2132017763;
    public static int ap_obmemex_card_list_suk_finished_btn_text = 2132017764;
    public static int ap_obmemex_card_list_suk_finished_text = 2132017765;
    /**
     * Each change_password validation message has its own field, one value apart, from 2132017766
     * to 2132017776. A form that checks empty, length and mismatch cases for the current, new and
     * repeated password needs to reference each one by name.
     */
    public static int ap_obmemex_change_password_current_and_new_not_equal_error = 2132017766;
    public static int ap_obmemex_change_password_current_empty_error = 2132017767;
    public static int ap_obmemex_change_password_current_password = 2132017768;
    public static int ap_obmemex_change_password_new_and_repeat_not_equal_error = 2132017769;
    public static int ap_obmemex_change_password_new_empty_error = 2132017770;
    public static int ap_obmemex_change_password_new_length_error = 2132017771;
    public static int ap_obmemex_change_password_new_password = 2132017772;
    public static int ap_obmemex_change_password_page_title = 2132017773;
    public static int ap_obmemex_change_password_repeat_new_empty_error = 2132017774;
    public static int ap_obmemex_change_password_repeat_new_length_error = 2132017775;
    public static int ap_obmemex_change_password_repeat_new_password = 2132017776;
    public static int ap_obmemex_change_pin_successfully_message = 2132017777;
    public static int ap_obmemex_change_pin_successfully_with_biometric_message = 2132017778;
    public static int ap_obmemex_default_sync = 2132017779;
    public static int ap_obmemex_delete_card_body_text = 2132017780;
    public static int ap_obmemex_enter_confirm_code_page_title = 2132017781;
    public static int ap_obmemex_enter_confirm_code_resend = 2132017782;
    public static int ap_obmemex_enter_confirm_code_time_to_resend = 2132017783;
    public static int ap_obmemex_enter_confirm_code_title = 2132017784;
    /**
     * The ap_obmemex_error_ fields follow the same character order: creating_decryptor,
     * decrypting, device_unlock_needed, duplicate_pan_..., encrypting, enroll_in_tsp_failed, then
     * the error_in_ group. That is why the encrypting and decrypting messages are not next to each
     * other.
     */
    public static int ap_obmemex_error_creating_decryptor = 2132017785;
    public static int ap_obmemex_error_decrypting = 2132017786;
    public static int ap_obmemex_error_device_unlock_needed = 2132017787;
    /**
     * The two duplicate_pan_agreement fields differ only in their last word. "accepted" is
     * 2132017788 and "not_accepted" is 2132017789, because "a" sorts before "n".
     */
    public static int ap_obmemex_error_duplicate_pan_agreement_accepted = 2132017788;
    public static int ap_obmemex_error_duplicate_pan_agreement_not_accepted = 2132017789;
    public static int ap_obmemex_error_encrypting = 2132017790;
    public static int ap_obmemex_error_enroll_in_tsp_failed = 2132017791;
    public static int ap_obmemex_error_in_insert_obmemex_card_in_db = 2132017792;
    public static int ap_obmemex_error_in_load_cards_from_db = 2132017793;
    public static int ap_obmemex_error_in_update_accept_agreement_by_user_in_db = 2132017794;
}
