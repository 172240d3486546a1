package app.resources3;

// Part of a class that declares the int constants identifying string resources, covering
// dialogs, FaceTec prompts, accessibility labels and the ap_* screens. The other parts
// declare the remaining members.
public abstract class StringResourceIds {
    /**
     * The fields are public static but not final, so none is a compile-time constant. Every use
     * reads the field at run time, a field cannot serve as a case label in a switch, and any code
     * can overwrite a value, which changes it for every later reader. Values start here at
     * 2132017152 and rise by exactly one per field.
     */
    public static int Dlg_Msg_Mobile_bill_isEasyToUse = 2132017152;
    public static int FaceTec_accessibility_cancel_button = 2132017153;
    public static int FaceTec_accessibility_torch_button = 2132017154;
    public static int FaceTec_action_accept_photo = 2132017155;
    public static int FaceTec_action_confirm = 2132017156;
    public static int FaceTec_action_continue = 2132017157;
    public static int FaceTec_action_im_ready = 2132017158;
    /**
     * Worked number: this is the eighth field, so its value is 2132017152 + 7 = 2132017159.
     */
    public static int FaceTec_action_ok = 2132017159;
    public static int FaceTec_action_retake_photo = 2132017160;
    public static int FaceTec_action_scan_nfc = 2132017161;
    public static int FaceTec_action_scan_nfc_card = 2132017162;
    public static int FaceTec_action_skip_nfc = 2132017163;
    public static int FaceTec_action_take_photo = 2132017164;
    public static int FaceTec_action_try_again = 2132017165;
    public static int FaceTec_camera_permission_enable_camera = 2132017166;
    public static int FaceTec_camera_permission_header = 2132017167;
    public static int FaceTec_camera_permission_launch_settings = 2132017168;
    /**
     * The auth and enroll variants are separate resources with separate ids. Code choosing between
     * them must pick the field itself, since neither id can be derived from the other.
     */
    public static int FaceTec_camera_permission_message_auth = 2132017169;
    public static int FaceTec_camera_permission_message_enroll = 2132017170;
    public static int FaceTec_feedback_center_face = 2132017171;
    public static int FaceTec_feedback_face_not_found = 2132017172;
    public static int FaceTec_feedback_face_not_looking_straight_ahead = 2132017173;
    public static int FaceTec_feedback_face_not_upright = 2132017174;
    public static int FaceTec_feedback_hold_steady = 2132017175;
    public static int FaceTec_feedback_move_phone_away = 2132017176;
    public static int FaceTec_feedback_move_phone_closer = 2132017177;
    public static int FaceTec_feedback_move_phone_to_eye_level = 2132017178;
    public static int FaceTec_feedback_use_even_lighting = 2132017179;
    public static int FaceTec_idscan_capture_hold_steady_message = 2132017180;
    public static int FaceTec_idscan_capture_id_back_instruction_message = 2132017181;
    public static int FaceTec_idscan_capture_id_front_instruction_message = 2132017182;
    public static int FaceTec_idscan_capture_tap_to_focus_message = 2132017183;
    public static int FaceTec_idscan_nfc_card_status_finished_with_error_message = 2132017184;
    public static int FaceTec_idscan_nfc_card_status_ready_message = 2132017185;
    public static int FaceTec_idscan_nfc_card_status_starting_message = 2132017186;
    public static int FaceTec_idscan_nfc_status_disabled_message = 2132017187;
    public static int FaceTec_idscan_nfc_status_finished_with_error_message = 2132017188;
    public static int FaceTec_idscan_nfc_status_finished_with_success_message = 2132017189;
    public static int FaceTec_idscan_nfc_status_ready_message = 2132017190;
    public static int FaceTec_idscan_nfc_status_scanning_message = 2132017191;
    public static int FaceTec_idscan_nfc_status_skipped_message = 2132017192;
    public static int FaceTec_idscan_nfc_status_starting_message = 2132017193;
    public static int FaceTec_idscan_nfc_status_weak_connection_message = 2132017194;
    public static int FaceTec_idscan_ocr_confirmation_main_header = 2132017195;
    public static int FaceTec_idscan_review_id_back_instruction_message = 2132017196;
    public static int FaceTec_idscan_review_id_front_instruction_message = 2132017197;
    public static int FaceTec_idscan_type_selection_header = 2132017198;
    /**
     * The _1 and _2 suffixes name separate fields, not positions in an array. The ids here are
     * adjacent (2132017199 and 2132017200), but code that computes one id from another depends on
     * this exact numbering and breaks if the order shifts.
     */
    public static int FaceTec_instructions_header_ready_1 = 2132017199;
    public static int FaceTec_instructions_header_ready_2 = 2132017200;
    public static int FaceTec_instructions_message_ready_1 = 2132017201;
    public static int FaceTec_instructions_message_ready_2 = 2132017202;
    public static int FaceTec_internal_dev_mode_tag = 2132017203;
    public static int FaceTec_presession_brighten_your_environment = 2132017204;
    public static int FaceTec_presession_conditions_too_bright = 2132017205;
    public static int FaceTec_presession_eyes_straight_ahead = 2132017206;
    public static int FaceTec_presession_frame_your_face = 2132017207;
    /**
     * The three hold_steady entries sit at 2132017208, 2132017209 and 2132017210. This run of
     * three holds only as long as no field is placed between them.
     */
    public static int FaceTec_presession_hold_steady_1 = 2132017208;
    public static int FaceTec_presession_hold_steady_2 = 2132017209;
    public static int FaceTec_presession_hold_steady_3 = 2132017210;
    public static int FaceTec_presession_neutral_expression = 2132017211;
    public static int FaceTec_presession_position_face_straight_in_oval = 2132017212;
    public static int FaceTec_presession_remove_dark_glasses = 2132017213;
    public static int FaceTec_result_facescan_upload_message = 2132017214;
    public static int FaceTec_result_idscan_retry_face_did_not_match_message = 2132017215;
    public static int FaceTec_result_idscan_retry_id_not_fully_visible_message = 2132017216;
    public static int FaceTec_result_idscan_retry_id_type_not_supported_message = 2132017217;
    public static int FaceTec_result_idscan_retry_ocr_results_not_good_enough_message = 2132017218;
    public static int FaceTec_result_idscan_skip_or_error_nfc_message = 2132017219;
    public static int FaceTec_result_idscan_success_back_side_message = 2132017220;
    public static int FaceTec_result_idscan_success_front_side_back_next_message = 2132017221;
    public static int FaceTec_result_idscan_success_front_side_message = 2132017222;
    public static int FaceTec_result_idscan_success_nfc_message = 2132017223;
    public static int FaceTec_result_idscan_success_user_confirmation_message = 2132017224;
    public static int FaceTec_result_idscan_unsuccess_message = 2132017225;
    public static int FaceTec_result_idscan_upload_message = 2132017226;
    public static int FaceTec_result_nfc_upload_message = 2132017227;
    public static int FaceTec_result_success_message = 2132017228;
    public static int FaceTec_retry_header = 2132017229;
    /**
     * Both image labels share the retry_ prefix. The instruction messages numbered 1 to 3 fall
     * between them by name order, which is why the ideal and your labels are not adjacent.
     */
    public static int FaceTec_retry_ideal_image_label = 2132017230;
    public static int FaceTec_retry_instruction_message_1 = 2132017231;
    public static int FaceTec_retry_instruction_message_2 = 2132017232;
    public static int FaceTec_retry_instruction_message_3 = 2132017233;
    public static int FaceTec_retry_subheader_message = 2132017234;
    public static int FaceTec_retry_your_image_label = 2132017235;
    /**
     * Field and Text entries sort after FaceTec because 'i' and 'T' come after 'a' and 'F' at the
     * first differing character.
     */
    public static int Field_Hint_EnterJudiciaryCode = 2132017236;
    public static int Field_Label_JudiciaryCode = 2132017237;
    public static int Text_Param_AmountCurrency = 2132017238;
    public static int Text_Param_AmountCurrencyEquivalent = 2132017239;
    public static int Text_Param_AmountCurrencyTransaction = 2132017240;
    public static int Text_PleaseEnterCodeOrScanByQrReader = 2132017241;
    public static int Text_StatementsAndRewards = 2132017242;
    /**
     * A Java identifier cannot begin with a digit, so the leading underscore is needed for this
     * name. The underscore also places it after every uppercase-led name and before every
     * lowercase one.
     */
    public static int _3g_package_filter = 2132017243;
    /**
     * The abc_ and androidx_ names are kept exactly as written, so any lookup by name has to match
     * them letter for letter, including case.
     */
    public static int abc_action_bar_home_description = 2132017244;
    public static int abc_action_bar_up_description = 2132017245;
    public static int abc_action_menu_overflow_description = 2132017246;
    public static int abc_action_mode_done = 2132017247;
    public static int abc_activity_chooser_view_see_all = 2132017248;
    public static int abc_activitychooserview_choose_application = 2132017249;
    public static int abc_capital_off = 2132017250;
    public static int abc_capital_on = 2132017251;
    public static int abc_menu_alt_shortcut_label = 2132017252;
    public static int abc_menu_ctrl_shortcut_label = 2132017253;
    public static int abc_menu_delete_shortcut_label = 2132017254;
    public static int abc_menu_enter_shortcut_label = 2132017255;
    public static int abc_menu_function_shortcut_label = 2132017256;
    public static int abc_menu_meta_shortcut_label = 2132017257;
    public static int abc_menu_shift_shortcut_label = 2132017258;
    public static int abc_menu_space_shortcut_label = 2132017259;
    public static int abc_menu_sym_shortcut_label = 2132017260;
    public static int abc_prepend_shortcut_label = 2132017261;
    public static int abc_search_hint = 2132017262;
    public static int abc_searchview_description_clear = 2132017263;
    public static int abc_searchview_description_query = 2132017264;
    public static int abc_searchview_description_search = 2132017265;
    public static int abc_searchview_description_submit = 2132017266;
    public static int abc_searchview_description_voice = 2132017267;
    public static int abc_shareactionprovider_share_with = 2132017268;
    public static int abc_shareactionprovider_share_with_application = 2132017269;
    public static int abc_toolbar_collapse_description = 2132017270;
    public static int action_add_bill_id_to_frequently = 2132017271;
    public static int action_add_destination_card_to_frequently = 2132017272;
    public static int action_add_merchant_to_frequently = 2132017273;
    public static int action_add_mobile_to_frequently = 2132017274;
    public static int action_add_person_to_frequently = 2132017275;
    public static int action_add_phone_to_frequently = 2132017276;
    public static int action_confirm_and_pay = 2132017277;
    public static int action_confirm_service_bill_dialog = 2132017278;
    public static int action_ignore_service_bill_dialog = 2132017279;
    public static int action_my_qr_signup = 2132017280;
    public static int action_pay_by_credit = 2132017281;
    public static int action_remove = 2132017282;
    public static int action_report_add_to_auto_recharge = 2132017283;
    public static int action_report_inquiry_card_balance = 2132017284;
    public static int action_report_inquiry_result = 2132017285;
    public static int action_retry_activation = 2132017286;
    public static int action_share_payment_link = 2132017287;
    public static int activation = 2132017288;
    public static int add_description = 2132017289;
    public static int add_name = 2132017290;
    public static int add_to_frequently_check_text = 2132017291;
    public static int add_ussd_cards = 2132017292;
    public static int alias_name = 2132017293;
    public static int and = 2132017294;
    public static int androidx_compose_foundation_autofill = 2132017295;
    public static int androidx_compose_ui_autofill = 2132017296;
    public static int androidx_startup = 2132017297;
    /**
     * The ap_ names group by screen after the prefix. Mixed case inside a segment, as in aboutUs,
     * still follows byte-wise order, so ap_aboutUs sorts before ap_analytic because 'b' is lower
     * than 'n'.
     */
    public static int ap_aboutUs_contact_us_button_text = 2132017298;
    public static int ap_aboutUs_contact_us_content_description_shaparak = 2132017299;
    public static int ap_aboutUs_contact_us_instagram = 2132017300;
    /**
     * This field holds the id of a string resource, not the package name itself. The text is
     * obtained by resolving the id through the app's resources. The same applies to the matching
     * website and package_name fields for each contact channel below.
     */
    public static int ap_aboutUs_contact_us_instagram_package_name = 2132017301;
    public static int ap_aboutUs_contact_us_instagram_website = 2132017302;
    public static int ap_aboutUs_contact_us_linkedin = 2132017303;
    public static int ap_aboutUs_contact_us_linkedin_package_name = 2132017304;
    public static int ap_aboutUs_contact_us_linkedin_website = 2132017305;
    public static int ap_aboutUs_contact_us_telegram = 2132017306;
    public static int ap_aboutUs_contact_us_telegram_package_name = 2132017307;
    public static int ap_aboutUs_contact_us_telegram_website = 2132017308;
    public static int ap_aboutUs_contact_us_x = 2132017309;
    public static int ap_aboutUs_contact_us_x_package_name = 2132017310;
    public static int ap_aboutUs_contact_us_x_website = 2132017311;
    public static int ap_aboutUs_copyright_text = 2132017312;
    public static int ap_aboutUs_title = 2132017313;
    public static int ap_analytic_payment_wallet_ewano_title = 2132017314;
    public static int ap_analytic_payment_wallet_jib_jet_title = 2132017315;
    public static int ap_analytic_wallet_merchants_title = 2132017316;
    public static int ap_auto_charge_title = 2132017317;
    public static int ap_backup_restore_error_restore_failed = 2132017318;
    public static int ap_backup_restore_error_version_not_supported = 2132017319;
    /**
     * Transaction detail and transaction title entries fall under the same backup_restore prefix.
     * trans_detail sorts before transaction because 's' at the sixth character of that segment is
     * followed by '_' in trans_detail, and '_' is lower than 'a'.
     */
    public static int ap_backup_restore_trans_detail_reference_number = 2132017320;
    public static int ap_backup_restore_trans_detail_score = 2132017321;
    public static int ap_backup_restore_transaction_purchase_insurance = 2132017322;
    public static int ap_backup_restore_transaction_title_3g_package = 2132017323;
    public static int ap_backup_restore_transaction_title_adsl = 2132017324;
    public static int ap_backup_restore_transaction_title_bill_payment = 2132017325;
    public static int ap_backup_restore_transaction_title_charity = 2132017326;
    public static int ap_backup_restore_transaction_title_display_balance = 2132017327;
    public static int ap_backup_restore_transaction_title_mobile_bill_payment = 2132017328;
    public static int ap_backup_restore_transaction_title_purchase_charge = 2132017329;
    public static int ap_backup_restore_transaction_title_wimax = 2132017330;
    public static int ap_backup_restore_unpack_data_merchant_default_name = 2132017331;
    public static int ap_backup_restore_unpack_data_mobile_label = 2132017332;
    public static int ap_bottom_navigation_home = 2132017333;
    /**
     * The old_design entries sit between home and payment only because of name order. Their
     * position says nothing about how the navigation items are arranged.
     */
    public static int ap_bottom_navigation_old_design_repeat_transaction = 2132017334;
    public static int ap_bottom_navigation_old_design_obneto = 2132017335;
    public static int ap_bottom_navigation_old_design_wallet = 2132017336;
    public static int ap_bottom_navigation_payment = 2132017337;
    public static int ap_bottom_navigation_transactions = 2132017338;
    public static int ap_camera_capture_action_accept_picture = 2132017339;
    public static int ap_camera_capture_action_retake_picture = 2132017340;
    public static int ap_camera_capture_error_message_eyes_is_close = 2132017341;
    public static int ap_camera_capture_error_message_face_is_not_acceptable = 2132017342;
    public static int ap_camera_capture_error_message_face_is_not_in_box = 2132017343;
    public static int ap_camera_capture_error_message_face_is_not_recognized = 2132017344;
    public static int ap_camera_capture_error_message_face_is_not_straight = 2132017345;
    public static int ap_camera_capture_error_message_more_than_one_face = 2132017346;
    public static int ap_camera_capture_hint_guide_take_photo = 2132017347;
    public static int ap_camera_capture_hint_how_take_picture = 2132017348;
    public static int ap_camera_capture_hint_put_face_in_frame = 2132017349;
    public static int ap_camera_capture_hint_upload_image_succeed = 2132017350;
    public static int ap_camera_capture_upload_image_failed = 2132017351;
    public static int ap_card_balance_business_title = 2132017352;
    public static int ap_card_transfer_amount_label = 2132017353;
    public static int ap_card_transfer_business_title = 2132017354;
    public static int ap_card_transfer_description_label = 2132017355;
    public static int ap_card_transfer_destination_card_label = 2132017356;
    /**
     * destination_card_label and destination_card_mobile_label differ only by the _mobile part.
     * Since '_' is lower than 'm', the shorter name gets the lower id.
     */
    public static int ap_card_transfer_destination_card_mobile_label = 2132017357;
    public static int ap_card_transfer_dialog_accept_and_transfer = 2132017358;
    public static int ap_card_transfer_dialog_amount = 2132017359;
    public static int ap_card_transfer_dialog_enter_verification_code = 2132017360;
    public static int ap_card_transfer_dialog_in_name = 2132017361;
    public static int ap_card_transfer_dialog_to_card = 2132017362;
    public static int ap_card_transfer_error_expire_token_fail = 2132017363;
    public static int ap_card_transfer_error_invalid_token = 2132017364;
    public static int ap_card_transfer_error_resend_token_fail = 2132017365;
    public static int ap_card_transfer_error_send_verify_code = 2132017366;
    public static int ap_card_transfer_error_source_to_dest_fail = 2132017367;
    public static int ap_card_transfer_next_step_with_time_message = 2132017368;
    public static int ap_card_transfer_payment_action_transfer = 2132017369;
    public static int ap_card_transfer_payment_amount_label = 2132017370;
    public static int ap_card_transfer_payment_header_from = 2132017371;
    public static int ap_card_transfer_payment_header_to = 2132017372;
    public static int ap_card_transfer_receipt_holder_name = 2132017373;
    public static int ap_card_transfer_receipt_title = 2132017374;
    public static int ap_card_transfer_resend_token_success = 2132017375;
    public static int ap_card_transfer_source_card_label = 2132017376;
    public static int ap_card_transfer_supported_banks_link = 2132017377;
    public static int ap_card_transfer_token_resend = 2132017378;
    public static int ap_card_transfer_token_title = 2132017379;
    /**
     * The two resend wait messages are distinct ids. The one with _with_min follows directly
     * because it extends the shorter name.
     */
    public static int ap_card_transfer_token_wait_to_resend = 2132017380;
    public static int ap_card_transfer_token_wait_to_resend_with_min = 2132017381;
    public static int ap_card_transfer_verify_card_message = 2132017382;
    public static int ap_card_transfer_verify_code_resend_success = 2132017383;
    public static int ap_card_transfer_verify_token_confirm_and_next = 2132017384;
    public static int ap_card_transfer_verify_token_label = 2132017385;
    public static int ap_card_transfer_without_inquiry_description = 2132017386;
    public static int ap_dashboard_all_services_item_show_button = 2132017387;
    public static int ap_dashboard_categories_title = 2132017388;
    public static int ap_dashboard_coach_all_services = 2132017389;
    public static int ap_dashboard_coach_edit_favorite = 2132017390;
    public static int ap_dashboard_coach_edit_shortcuts = 2132017391;
    public static int ap_dashboard_coach_next_button = 2132017392;
    public static int ap_dashboard_coach_profile_sidemenu = 2132017393;
    public static int ap_dashboard_coach_search_services = 2132017394;
    public static int ap_dashboard_coach_skip_button = 2132017395;
    public static int ap_dashboard_coach_theme_sidemenu = 2132017396;
    public static int ap_dashboard_coach_understand_button = 2132017397;
    public static int ap_dashboard_edit_favorite_bottom_sheet_desc = 2132017398;
    public static int ap_dashboard_edit_favorite_bottom_sheet_title = 2132017399;
    public static int ap_dashboard_edit_favorite_error_hint = 2132017400;
    public static int ap_dashboard_edit_favorite_success_hint = 2132017401;
    public static int ap_dashboard_home_back_press_hint = 2132017402;
    public static int ap_dashboard_home_new_version_banner_title = 2132017403;
    public static int ap_dashboard_home_new_version_banner_update_button_title = 2132017404;
    public static int ap_dashboard_home_search_text = 2132017405;
    public static int ap_dashboard_old_design_error_update_application = 2132017406;
    public static int ap_dashboard_old_design_open_drawer = 2132017407;
    public static int ap_dashboard_old_design_pager_interactive_help_message = 2132017408;
    public static int ap_dashboard_recent_tx_bottom_sheet_empty_state_hint = 2132017409;
    public static int ap_dashboard_recent_tx_charge_card_title = 2132017410;
    public static int ap_dashboard_recent_tx_delete_notice = 2132017411;
    public static int ap_dashboard_recent_tx_internet_card_title = 2132017412;
    public static int ap_dashboard_service_hide_categories_tags = 2132017413;
    public static int ap_dashboard_service_show_categories_tags = 2132017414;
    public static int ap_dashboard_service_state_ap_plus_title = 2132017415;
    public static int ap_dashboard_service_state_coming_soon_title = 2132017416;
    public static int ap_dashboard_service_state_fixing_title = 2132017417;
    public static int ap_dashboard_service_state_purchase_subscription_title = 2132017418;
    public static int ap_dashboard_service_state_subscription_confirm_button = 2132017419;
    public static int ap_dashboard_service_state_unknown_default_description = 2132017420;
    public static int ap_dashboard_service_state_update_application_title = 2132017421;
    public static int ap_dashboard_service_state_upgrade_subscription_confirm_button = 2132017422;
    public static int ap_dashboard_service_state_upgrade_subscription_title = 2132017423;
    public static int ap_dashboard_services = 2132017424;
    public static int ap_dashboard_shortcut_title = 2132017425;
    public static int ap_dashboard_show_all_button = 2132017426;
    public static int ap_dashboard_tally_purchase_credit = 2132017427;
    public static int ap_dashboard_toolbar_search_collapse_description = 2132017428;
    public static int ap_dashboard_toolbar_search_hint = 2132017429;
    public static int ap_dashboard_transactions_repeat_title = 2132017430;
    public static int ap_dashboard_wallet_balance_title = 2132017431;
    public static int ap_digital_sign_already_payed = 2132017432;
    public static int ap_digital_sign_before_sign_alert = 2132017433;
    public static int ap_digital_sign_certificate_report_name_label = 2132017434;
    public static int ap_digital_sign_detail_certificate_desc = 2132017435;
    public static int ap_digital_sign_detail_certificate_title = 2132017436;
    public static int ap_digital_sign_detail_create_pass_desc = 2132017437;
    public static int ap_digital_sign_detail_create_pass_title = 2132017438;
    public static int ap_digital_sign_detail_password_intro_button = 2132017439;
    public static int ap_digital_sign_detail_sign_care_desc = 2132017440;
    public static int ap_digital_sign_detail_sign_care_title = 2132017441;
    public static int ap_digital_sign_detail_silver_sign_desc = 2132017442;
    public static int ap_digital_sign_error_empty_data = 2132017443;
    public static int ap_digital_sign_exp_text = 2132017444;
    /**
     * SilverSignExp starts with an uppercase letter, so both of its fields sort before
     * confirm_button_text and the extension entries. With 'S' lower than 'c', they take 2132017445
     * and 2132017446.
     */
    public static int ap_digital_sign_expiration_SilverSignExp_desc = 2132017445;
    public static int ap_digital_sign_expiration_SilverSignExp_tag = 2132017446;
    public static int ap_digital_sign_expiration_confirm_button_text = 2132017447;
    public static int ap_digital_sign_expiration_extension_desc = 2132017448;
    public static int ap_digital_sign_expiration_extension_title = 2132017449;
    public static int ap_digital_sign_next_time = 2132017450;
    public static int ap_digital_sign_payment_status_more_info_content = 2132017451;
    /**
     * The point_1 and point_2 entries are the last fields of this part. The final value,
     * 2132017453, is 301 above the first, matching 302 fields from Dlg_Msg_Mobile_bill_isEasyToUse
     * to here.
     */
    public static int ap_digital_sign_payment_status_more_info_point_1 = 2132017452;
    public static int ap_digital_sign_payment_status_more_info_point_2 = 2132017453;
}
