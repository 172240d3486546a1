package app.resources3;

// Resource identifiers for app strings with the "ap_" prefix, covering settings,
// notifications, passwords, payments, permissions, registration and scanning.
public abstract class StringResourceIds {
    /**
     * The fields are public static but not final, so they are not constant expressions. They
     * cannot be used as switch case labels or annotation values, every read fetches the current
     * value at run time, and any code can reassign one, which changes what every later reader
     * sees.
     */
    public static int ap_new_settings_permission_sdcard_tele_desc = 2132018093;
    public static int ap_new_settings_permission_sdcard_title = 2132018094;
    public static int ap_new_settings_permission_sdcard_wallet_desc = 2132018095;
    public static int ap_new_settings_permission_sdcard_wallet_title = 2132018096;
    public static int ap_new_settings_permission_sound_call_desc = 2132018097;
    public static int ap_new_settings_permission_sound_header = 2132018098;
    public static int ap_new_settings_permission_sound_title = 2132018099;
    public static int ap_new_settings_permission_title = 2132018100;
    /**
     * cat_1 and cat_2 sit in the profile group, while cat_3 sits under security at 2132018131. The
     * category numbers continue across groups, so their values are not consecutive: 2132018101,
     * 2132018102, then 2132018131.
     */
    public static int ap_new_settings_profile_cell_cat_1 = 2132018101;
    public static int ap_new_settings_profile_cell_cat_2 = 2132018102;
    public static int ap_new_settings_profile_cell_direct = 2132018103;
    public static int ap_new_settings_profile_cell_direct_desc = 2132018104;
    public static int ap_new_settings_profile_cell_finish_register = 2132018105;
    public static int ap_new_settings_profile_cell_finish_register_desc = 2132018106;
    /**
     * The search_key fields run from 2132018107 to 2132018127, which is 21 values in name order.
     * They are separate fields from the cell entries on the same topic. For example,
     * search_key_finish_register is 2132018115, while the profile cell finish_register is
     * 2132018105.
     */
    public static int ap_new_settings_search_key_about_application = 2132018107;
    public static int ap_new_settings_search_key_activate_digital_signature = 2132018108;
    public static int ap_new_settings_search_key_backup_data = 2132018109;
    public static int ap_new_settings_search_key_bank_cards_manage = 2132018110;
    public static int ap_new_settings_search_key_change_design = 2132018111;
    public static int ap_new_settings_search_key_change_language = 2132018112;
    public static int ap_new_settings_search_key_change_theme = 2132018113;
    public static int ap_new_settings_search_key_direct_pay = 2132018114;
    public static int ap_new_settings_search_key_finish_register = 2132018115;
    public static int ap_new_settings_search_key_restore_data = 2132018116;
    public static int ap_new_settings_search_key_security_biosensor = 2132018117;
    public static int ap_new_settings_search_key_security_password = 2132018118;
    public static int ap_new_settings_search_key_store_bank_cards = 2132018119;
    public static int ap_new_settings_search_key_store_bank_cards_exp_date = 2132018120;
    public static int ap_new_settings_search_key_tele_pay_shortcut = 2132018121;
    public static int ap_new_settings_search_key_update_application = 2132018122;
    public static int ap_new_settings_search_key_useful_input_bill = 2132018123;
    public static int ap_new_settings_search_key_useful_input_mobile = 2132018124;
    public static int ap_new_settings_search_key_useful_input_passenger = 2132018125;
    public static int ap_new_settings_search_key_useful_input_phone = 2132018126;
    public static int ap_new_settings_search_key_useful_input_tele_pay = 2132018127;
    public static int ap_new_settings_search_suggestion_cell_cat = 2132018128;
    public static int ap_new_settings_security_cell_biosensor = 2132018129;
    public static int ap_new_settings_security_cell_biosensor_desc = 2132018130;
    public static int ap_new_settings_security_cell_cat_3 = 2132018131;
    public static int ap_new_settings_security_cell_password_activation = 2132018132;
    public static int ap_new_settings_security_cell_password_change = 2132018133;
    public static int ap_new_settings_theme_dark = 2132018134;
    public static int ap_new_settings_theme_light = 2132018135;
    public static int ap_new_settings_theme_select = 2132018136;
    public static int ap_new_settings_title = 2132018137;
    public static int ap_notification_error_ap_version_not_support = 2132018138;
    public static int ap_notification_error_mobile_package_not_found = 2132018139;
    public static int ap_notification_message_amount_label = 2132018140;
    public static int ap_notification_message_bill_payment = 2132018141;
    public static int ap_notification_message_merchant_name_label = 2132018142;
    public static int ap_notification_message_mobile_bill_label = 2132018143;
    public static int ap_notification_message_mobile_bill_type_end_term = 2132018144;
    public static int ap_notification_message_mobile_bill_type_mid_term = 2132018145;
    public static int ap_notification_message_payment_id_label = 2132018146;
    public static int ap_notification_message_title_3g_package_label = 2132018147;
    public static int ap_notification_title_bill_payment = 2132018148;
    public static int ap_notification_title_message_count_alarm = 2132018149;
    /**
     * The six operator values run from 2132018150 to 2132018155. Their order comes from the
     * spelling of the names alone.
     */
    public static int ap_operator_aptel = 2132018150;
    public static int ap_operator_hamrahe_aval = 2132018151;
    public static int ap_operator_irancell = 2132018152;
    public static int ap_operator_rightel = 2132018153;
    public static int ap_operator_shatel = 2132018154;
    public static int ap_operator_talia = 2132018155;
    /**
     * passcode sorts before password because c comes before w. So the passcode_login fields
     * (2132018156 to 2132018160) come directly ahead of the password fields that start at
     * 2132018161.
     */
    public static int ap_passcode_login_last_failed_login = 2132018156;
    public static int ap_passcode_login_last_success_login = 2132018157;
    public static int ap_passcode_login_ok = 2132018158;
    public static int ap_passcode_login_passcode_success = 2132018159;
    public static int ap_passcode_login_records = 2132018160;
    public static int ap_password_biometric_activate = 2132018161;
    public static int ap_password_biometric_activate_message = 2132018162;
    public static int ap_password_biometric_deactive_message = 2132018163;
    public static int ap_password_biometric_use_service_cancel = 2132018164;
    public static int ap_password_biometric_use_service_subtitle = 2132018165;
    public static int ap_password_biometric_use_service_title = 2132018166;
    public static int ap_password_biometric_verification_cancel = 2132018167;
    public static int ap_password_biometric_verification_subtitle = 2132018168;
    public static int ap_password_biometric_verification_title = 2132018169;
    public static int ap_password_change_password = 2132018170;
    public static int ap_password_define_password = 2132018171;
    public static int ap_password_dialog_pass_definition_accept_button = 2132018172;
    public static int ap_password_dialog_pass_definition_desc = 2132018173;
    public static int ap_password_disable_faceId_toast = 2132018174;
    public static int ap_password_disable_fingerprint_toast = 2132018175;
    public static int ap_password_empty_password_error = 2132018176;
    public static int ap_password_enable_biometric_toast = 2132018177;
    public static int ap_password_enable_faceId_toast = 2132018178;
    public static int ap_password_enable_fingerprint_toast = 2132018179;
    public static int ap_password_enter_password_text = 2132018180;
    public static int ap_password_faceId_enable_button = 2132018181;
    public static int ap_password_faceId_support_text = 2132018182;
    /**
     * Names are ordered by character code, not by word. That is why faceId_support_text
     * (2132018182) comes before face_id (2132018183): uppercase I (73) sorts ahead of underscore
     * (95).
     */
    public static int ap_password_face_id = 2132018183;
    public static int ap_password_forget_password = 2132018184;
    public static int ap_password_hint = 2132018185;
    public static int ap_password_info_text = 2132018186;
    public static int ap_password_later_button = 2132018187;
    public static int ap_password_login_by_otp = 2132018188;
    public static int ap_password_login_by_password = 2132018189;
    public static int ap_password_repeat_hint = 2132018190;
    public static int ap_password_repeat_password_error = 2132018191;
    public static int ap_password_send_otp_info_text = 2132018192;
    public static int ap_password_set_password_button_title = 2132018193;
    public static int ap_password_set_password_title = 2132018194;
    public static int ap_password_setting_biometric = 2132018195;
    public static int ap_password_settings_title = 2132018196;
    public static int ap_password_success_change_password = 2132018197;
    public static int ap_password_success_text = 2132018198;
    public static int ap_password_touchId_enable_button = 2132018199;
    public static int ap_password_touchId_support_text = 2132018200;
    /**
     * The same character-code rule puts touchId_support_text at 2132018200 ahead of touch_id at
     * 2132018201.
     */
    public static int ap_password_touch_id = 2132018201;
    public static int ap_password_verify_by_otp = 2132018202;
    public static int ap_password_verify_by_password = 2132018203;
    public static int ap_password_verify_password_description_text = 2132018204;
    /**
     * A name that is a prefix of another sorts first. So ap_payment_amount (2132018205) comes
     * directly before ap_payment_amount_with_unit_without_space (2132018206), and the same holds
     * for the price field further on.
     */
    public static int ap_payment_amount = 2132018205;
    public static int ap_payment_amount_with_unit_without_space = 2132018206;
    public static int ap_payment_ask_always_text = 2132018207;
    public static int ap_payment_bank_ansar = 2132018208;
    public static int ap_payment_bank_asan_pardakht = 2132018209;
    public static int ap_payment_bank_asgariye = 2132018210;
    public static int ap_payment_bank_central = 2132018211;
    public static int ap_payment_bank_day = 2132018212;
    public static int ap_payment_bank_en = 2132018213;
    public static int ap_payment_bank_gardeshgari = 2132018214;
    public static int ap_payment_bank_ghavamin = 2132018215;
    public static int ap_payment_bank_hekmat_iranian = 2132018216;
    public static int ap_payment_bank_iran_venezoela = 2132018217;
    public static int ap_payment_bank_iran_zamin = 2132018218;
    public static int ap_payment_bank_karafarin = 2132018219;
    public static int ap_payment_bank_keshavarzi = 2132018220;
    public static int ap_payment_bank_khavarmiane = 2132018221;
    public static int ap_payment_bank_kousar = 2132018222;
    public static int ap_payment_bank_maskan = 2132018223;
    public static int ap_payment_bank_mehr_eghtesad = 2132018224;
    public static int ap_payment_bank_mehr_iran = 2132018225;
    public static int ap_payment_bank_mellat = 2132018226;
    public static int ap_payment_bank_melli = 2132018227;
    public static int ap_payment_bank_noor = 2132018228;
    public static int ap_payment_bank_parsian = 2132018229;
    public static int ap_payment_bank_passargard = 2132018230;
    public static int ap_payment_bank_post_bank = 2132018231;
    public static int ap_payment_bank_refah = 2132018232;
    public static int ap_payment_bank_resalat = 2132018233;
    public static int ap_payment_bank_saderat = 2132018234;
    public static int ap_payment_bank_saman = 2132018235;
    public static int ap_payment_bank_sanat_madan = 2132018236;
    public static int ap_payment_bank_sarmaye = 2132018237;
    public static int ap_payment_bank_sepah = 2132018238;
    public static int ap_payment_bank_shahr = 2132018239;
    public static int ap_payment_bank_sina = 2132018240;
    public static int ap_payment_bank_takhfif_iranian = 2132018241;
    public static int ap_payment_bank_tejarat = 2132018242;
    public static int ap_payment_bank_toose_finance = 2132018243;
    public static int ap_payment_bank_tosee = 2132018244;
    public static int ap_payment_bank_tosee_saderat = 2132018245;
    /**
     * The bank names span 2132018208 to 2132018246, which is 39 values. The undefined entry is
     * last only because its name sorts after every bank name, so a range check over that span
     * includes it.
     */
    public static int ap_payment_bank_undefined = 2132018246;
    public static int ap_payment_button_text_default = 2132018247;
    public static int ap_payment_button_text_pay_by_apsan_credit = 2132018248;
    public static int ap_payment_button_text_pay_by_apsan_credit_with_wage = 2132018249;
    public static int ap_payment_button_text_pay_by_card = 2132018250;
    public static int ap_payment_button_text_pay_by_card_with_wage = 2132018251;
    public static int ap_payment_button_text_pay_by_wallet = 2132018252;
    public static int ap_payment_button_text_pay_by_wallet_with_wage = 2132018253;
    public static int ap_payment_buy_label = 2132018254;
    public static int ap_payment_card_number = 2132018255;
    public static int ap_payment_cvv2 = 2132018256;
    public static int ap_payment_direct_debit_balance_title = 2132018257;
    public static int ap_payment_error_balance_inquiry_failed = 2132018258;
    public static int ap_payment_error_card_number_short = 2132018259;
    public static int ap_payment_error_no_network = 2132018260;
    public static int ap_payment_header_amount_title = 2132018261;
    public static int ap_payment_header_charge_amount = 2132018262;
    public static int ap_payment_header_charge_cashback = 2132018263;
    public static int ap_payment_header_charge_operator = 2132018264;
    public static int ap_payment_header_charge_percent = 2132018265;
    public static int ap_payment_header_charge_vat_amount = 2132018266;
    public static int ap_payment_header_charge_vat_percent = 2132018267;
    public static int ap_payment_other_wallets_title = 2132018268;
    public static int ap_payment_otp = 2132018269;
    public static int ap_payment_otp_action_i_have_read_it = 2132018270;
    public static int ap_payment_otp_action_read_it_later = 2132018271;
    public static int ap_payment_otp_error_card_not_valid = 2132018272;
    public static int ap_payment_otp_error_enter_card_number = 2132018273;
    public static int ap_payment_otp_error_unavailable = 2132018274;
    public static int ap_payment_otp_error_wait_to_complete_timer = 2132018275;
    public static int ap_payment_otp_not_valid_otp = 2132018276;
    public static int ap_payment_otp_received_and_inserted = 2132018277;
    public static int ap_payment_otp_request_failed_default_message = 2132018278;
    public static int ap_payment_otp_request_sent_successfully_message = 2132018279;
    public static int ap_payment_pay_from_card = 2132018280;
    public static int ap_payment_pay_from_tally = 2132018281;
    public static int ap_payment_pay_from_wallet = 2132018282;
    public static int ap_payment_payable_amount = 2132018283;
    public static int ap_payment_payment_title = 2132018284;
    public static int ap_payment_price_with_unit_without_space = 2132018285;
    public static int ap_payment_reference_number = 2132018286;
    public static int ap_payment_repeatable_transaction_error = 2132018287;
    public static int ap_payment_rrn_with_param = 2132018288;
    public static int ap_payment_select_card_title = 2132018289;
    public static int ap_payment_select_credit_dialog_text = 2132018290;
    public static int ap_payment_obneto_dialog_hint_title = 2132018291;
    public static int ap_payment_wallet_balance_title = 2132018292;
    public static int ap_payment_wallet_list_title = 2132018293;
    public static int ap_payment_wallet_not_enough_balance = 2132018294;
    public static int ap_payment_way_apsan_credit_label = 2132018295;
    public static int ap_payment_way_bank_card_label = 2132018296;
    public static int ap_payment_way_direct_debit_label = 2132018297;
    public static int ap_payment_way_picker_title = 2132018298;
    public static int ap_payment_way_wallet_label = 2132018299;
    public static int ap_permission_camera_deny_hint = 2132018300;
    public static int ap_permission_gps_bottom_sheet_desc = 2132018301;
    public static int ap_permission_gps_bottom_sheet_service_ap_shop_desc = 2132018302;
    public static int ap_permission_gps_bottom_sheet_service_ap_shop_title = 2132018303;
    public static int ap_permission_gps_bottom_sheet_service_coming_soon_text = 2132018304;
    public static int ap_permission_gps_bottom_sheet_service_map_desc = 2132018305;
    public static int ap_permission_gps_bottom_sheet_service_map_title = 2132018306;
    public static int ap_permission_gps_bottom_sheet_service_my_city_desc = 2132018307;
    public static int ap_permission_gps_bottom_sheet_service_my_city_title = 2132018308;
    public static int ap_permission_gps_bottom_sheet_service_offers_desc = 2132018309;
    public static int ap_permission_gps_bottom_sheet_service_offers_title = 2132018310;
    public static int ap_permission_gps_bottom_sheet_service_snap_desc = 2132018311;
    public static int ap_permission_gps_bottom_sheet_service_snap_title = 2132018312;
    public static int ap_permission_gps_bottom_sheet_title = 2132018313;
    public static int ap_pin_verification_business_title = 2132018314;
    public static int ap_pin_verification_success_message = 2132018315;
    public static int ap_popup_favorite_guide_desc = 2132018316;
    public static int ap_popup_favorite_guide_title = 2132018317;
    public static int ap_popup_favorite_title = 2132018318;
    public static int ap_profile_subscription_title = 2132018319;
    public static int ap_profile_subscription_type = 2132018320;
    public static int ap_profile_total_score_title = 2132018321;
    public static int ap_profile_user_account_button = 2132018322;
    public static int ap_register_activation_title = 2132018323;
    public static int ap_register_activation_type_net_data = 2132018324;
    public static int ap_register_activation_type_net_data_hint_body = 2132018325;
    public static int ap_register_activation_type_net_data_hint_confirm_button = 2132018326;
    public static int ap_register_activation_type_net_data_hint_title = 2132018327;
    public static int ap_register_activation_type_net_data_wifi_hint_body = 2132018328;
    public static int ap_register_activation_type_sms = 2132018329;
    public static int ap_register_activation_type_ussd = 2132018330;
    /**
     * This field belongs to the code group by its name, at 2132018331. It is not next to the
     * activation_type fields, which end at 2132018330 only by coincidence of sort order.
     */
    public static int ap_register_code_activation_type_title = 2132018331;
    public static int ap_register_code_business_error_invalid_code = 2132018332;
    public static int ap_register_code_desc = 2132018333;
    public static int ap_register_code_resend = 2132018334;
    public static int ap_register_code_time_to_retry = 2132018335;
    public static int ap_register_code_title = 2132018336;
    public static int ap_register_code_ussd_desc = 2132018337;
    public static int ap_register_mobile_business_error_update_action = 2132018338;
    public static int ap_register_mobile_desc_force_enrichment = 2132018339;
    public static int ap_register_mobile_desc_force_sms = 2132018340;
    public static int ap_register_mobile_desc_optional = 2132018341;
    public static int ap_register_mobile_desc_try_enrichment = 2132018342;
    public static int ap_register_mobile_direct_register_hint = 2132018343;
    public static int ap_register_mobile_field_iran_only = 2132018344;
    public static int ap_register_mobile_insert_hint = 2132018345;
    public static int ap_register_mobile_invitation_bottom_sheet_default_error = 2132018346;
    public static int ap_register_mobile_invitation_bottom_sheet_description = 2132018347;
    public static int ap_register_mobile_invitation_bottom_sheet_title = 2132018348;
    public static int ap_register_mobile_invitation_section_button_text = 2132018349;
    public static int ap_register_mobile_invitation_section_description = 2132018350;
    public static int ap_register_mobile_invitation_toast = 2132018351;
    public static int ap_register_mobile_login_with_another_number = 2132018352;
    public static int ap_register_mobile_login_with_another_number_action = 2132018353;
    public static int ap_register_mobile_login_with_another_number_description = 2132018354;
    public static int ap_register_mobile_login_with_old_number_action = 2132018355;
    public static int ap_register_mobile_precode_search_hint = 2132018356;
    public static int ap_register_mobile_precode_title = 2132018357;
    public static int ap_register_mobile_referral_add_refcode = 2132018358;
    public static int ap_register_mobile_referral_button = 2132018359;
    public static int ap_register_mobile_referral_desc = 2132018360;
    public static int ap_register_mobile_referral_edit_button = 2132018361;
    public static int ap_register_mobile_referral_mobile_empty_toast = 2132018362;
    public static int ap_register_mobile_referral_mobile_hint = 2132018363;
    public static int ap_register_mobile_referral_remove = 2132018364;
    public static int ap_register_mobile_referral_subtitle = 2132018365;
    public static int ap_register_mobile_referral_title = 2132018366;
    /**
     * Parts 1 to 3 take 2132018367, 2132018368 and 2132018369 because single digits sort in
     * numeric order. A part10 would sort before part2 by character code and take a lower value
     * than part2.
     */
    public static int ap_register_mobile_rules_hint_part1 = 2132018367;
    public static int ap_register_mobile_rules_hint_part2 = 2132018368;
    public static int ap_register_mobile_rules_hint_part3 = 2132018369;
    public static int ap_register_mobile_signup_confirm = 2132018370;
    public static int ap_register_mobile_success_referral = 2132018371;
    public static int ap_register_mobile_timeout_error = 2132018372;
    public static int ap_register_mobile_title = 2132018373;
    public static int ap_register_profile_backup_error_desc = 2132018374;
    public static int ap_register_profile_complete_later = 2132018375;
    public static int ap_register_profile_desc = 2132018376;
    public static int ap_register_profile_email_empty = 2132018377;
    public static int ap_register_profile_email_error = 2132018378;
    public static int ap_register_profile_email_hint = 2132018379;
    public static int ap_register_profile_hint = 2132018380;
    public static int ap_register_profile_mismatch_error = 2132018381;
    public static int ap_register_profile_name_empty = 2132018382;
    public static int ap_register_profile_name_hint = 2132018383;
    public static int ap_register_profile_national_code_edit_action = 2132018384;
    public static int ap_register_profile_national_code_error = 2132018385;
    public static int ap_register_profile_national_code_format = 2132018386;
    public static int ap_register_profile_sim_card_error = 2132018387;
    public static int ap_register_profile_title = 2132018388;
    public static int ap_register_reverification_about_us = 2132018389;
    public static int ap_register_reverification_change_number_alert = 2132018390;
    public static int ap_register_reverification_change_number_alert_ok = 2132018391;
    public static int ap_register_reverification_change_number_alert_title = 2132018392;
    public static int ap_register_reverification_desc = 2132018393;
    public static int ap_register_reverification_dial_code = 2132018394;
    public static int ap_register_reverification_edit_number = 2132018395;
    public static int ap_register_reverification_enrichment_desc = 2132018396;
    public static int ap_register_reverification_error_use_cellular_data = 2132018397;
    public static int ap_register_reverification_title = 2132018398;
    public static int ap_register_reverification_transactions = 2132018399;
    public static int ap_register_reverification_ussd_desc = 2132018400;
    public static int ap_register_reverification_ussd_or_enrichment_desc = 2132018401;
    /**
     * Each en value is one below its fa partner because e sorts before f. Here title_en is
     * 2132018402 and title_fa is 2132018403; top_en and top_fa follow at 2132018404 and
     * 2132018405.
     */
    public static int ap_register_select_language_title_en = 2132018402;
    public static int ap_register_select_language_title_fa = 2132018403;
    public static int ap_register_select_language_top_en = 2132018404;
    public static int ap_register_select_language_top_fa = 2132018405;
    public static int ap_register_server_error_desc = 2132018406;
    public static int ap_register_server_error_title = 2132018407;
    public static int ap_register_sms_activation_title = 2132018408;
    public static int ap_register_splash_desc = 2132018409;
    public static int ap_register_splash_loading = 2132018410;
    public static int ap_register_ussd_activation_button_text = 2132018411;
    public static int ap_register_ussd_activation_description = 2132018412;
    public static int ap_register_ussd_activation_login_button_text = 2132018413;
    public static int ap_register_ussd_activation_title = 2132018414;
    /**
     * This is the highest value in the class, 2132018415. A field added after it in name order
     * would take 2132018416.
     */
    public static int ap_scan_process_barcode_error = 2132018415;
}
