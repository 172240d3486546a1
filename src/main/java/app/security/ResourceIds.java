/*
 * Maps names to fixed int values through public static fields of an abstract class, so other code
 * can name an entry, such as ResourceIds.ap_general_ok, instead of writing its number, 2132017655.
 * The class declares no methods and holds no state beyond these fields. Each field is set once by
 * its initialiser when the class is first initialised, and the first read of any field triggers
 * that, so callers need no call order. The fields are not final, so they are not compile-time
 * constants. A Java compiler therefore reads them at run time instead of copying the numbers into
 * callers, and they cannot serve as case labels in a switch.
 */
package app.security;

// String resource identifiers.
public abstract class ResourceIds {
    /**
     * Declared first, yet its value 2132017243 lies between Text_StatementsAndRewards (2132017242)
     * and abc_action_bar_home_description (2132017244). That slot matches ASCII name order, where
     * '_' (95) sorts after the uppercase letters (65 to 90) and before the lowercase ones (97 to
     * 122). So position in this source does not give a field's numeric neighbours. Find a
     * neighbour by comparing values, not by reading the line above or below.
     */
    public static int _3g_package_filter = 2132017243;

    /**
     * At 2132017152 this is the lowest value in the class, 84 below Field_Hint_EnterJudiciaryCode
     * (2132017236), the next one up. A check that treats values below 2132017236 as invalid would
     * therefore reject this field.
     */
    public static int Dlg_Msg_Mobile_bill_isEasyToUse = 2132017152;

    /**
     * The hint value 2132017236 is one below the label value 2132017237 on the next field. Both
     * name order ('H' is 72, 'L' is 76 in ASCII) and value order put the hint first.
     */
    public static int Field_Hint_EnterJudiciaryCode = 2132017236;

    public static int Field_Label_JudiciaryCode = 2132017237;

    /**
     * AmountCurrency (2132017238) is a prefix of AmountCurrencyEquivalent (2132017239) and
     * AmountCurrencyTransaction (2132017240), and it holds the lowest of the three values. The
     * same happens with other prefixed names in this class, such as card_to_card and
     * card_to_card_transfer. So a shorter name that is a prefix of a longer one comes first in
     * value.
     */
    public static int Text_Param_AmountCurrency = 2132017238;

    public static int Text_Param_AmountCurrencyEquivalent = 2132017239;

    public static int Text_Param_AmountCurrencyTransaction = 2132017240;

    /**
     * Text_PleaseEnterCodeOrScanByQrReader (2132017241) comes after Text_Param_* (2132017238 to
     * 2132017240). After the shared "Text_P", the next letters are 'a' (97) and 'l' (108), which
     * puts Param first. Text_StatementsAndRewards then takes 2132017242.
     */
    public static int Text_PleaseEnterCodeOrScanByQrReader = 2132017241;

    public static int Text_StatementsAndRewards = 2132017242;

    /**
     * The lowercase run starts here at 2132017244 and rises by one per field through the abc_
     * entries to abc_toolbar_collapse_description at 2132017270. A change to one of these numbers
     * does not shift the others, since every value is written out by hand.
     */
    public static int abc_action_bar_home_description = 2132017244;

    public static int abc_action_bar_up_description = 2132017245;

    public static int abc_action_menu_overflow_description = 2132017246;

    public static int abc_action_mode_done = 2132017247;

    public static int abc_activity_chooser_view_see_all = 2132017248;

    public static int abc_activitychooserview_choose_application = 2132017249;

    /**
     * The off and on pair takes 2132017250 and 2132017251. 'f' (102) sorts before 'n' (110), which
     * makes off the lower value. Code that picks one of the two by a boolean must name both fields
     * and must not add one to the off value.
     */
    public static int abc_capital_off = 2132017250;

    public static int abc_capital_on = 2132017251;

    /**
     * Nine shortcut-label fields, alt through sym, hold the unbroken run 2132017252 to 2132017260.
     * Callers should still name each field and not compute, for example, meta as alt + 5, because
     * nothing in this class fixes those offsets.
     */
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

    /**
     * The five searchview description fields hold 2132017263 (clear) to 2132017267 (voice), just
     * after abc_search_hint at 2132017262. "search_hint" sorts before "searchview" because '_'
     * (95) is below 'v' (118).
     */
    public static int abc_searchview_description_clear = 2132017263;

    public static int abc_searchview_description_query = 2132017264;

    public static int abc_searchview_description_search = 2132017265;

    public static int abc_searchview_description_submit = 2132017266;

    public static int abc_searchview_description_voice = 2132017267;

    public static int abc_shareactionprovider_share_with = 2132017268;

    public static int abc_shareactionprovider_share_with_application = 2132017269;

    public static int abc_toolbar_collapse_description = 2132017270;

    /**
     * Six action_add_*_to_frequently fields (bill_id, destination_card, merchant, mobile, person,
     * phone) take 2132017271 to 2132017276. A lookup table keyed by these values needs six
     * distinct entries, because each field holds its own number.
     */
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

    /**
     * action_remove (2132017282) falls between action_pay_by_credit (2132017281) and
     * action_report_add_to_auto_recharge (2132017283). In "remove" against "report", 'm' (109)
     * sorts below 'p' (112), which matches that slot.
     */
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

    /**
     * The field "and" holds 2132017294, and the next field jumps to 2132017298, a step of 4 rather
     * than 1. Numbers near a field's value can belong to no field here, so code must not take
     * value + 1 as the next entry.
     */
    public static int and = 2132017294;

    /**
     * ap_aboutUs_contact_us_button_text (2132017298) and content_description_shaparak (2132017299)
     * come before four groups of three fields each, running from 2132017300 to 2132017311. In each
     * group the bare name is lowest, then _package_name, then _website, because the bare name is a
     * prefix of the other two.
     */
    public static int ap_aboutUs_contact_us_button_text = 2132017298;

    public static int ap_aboutUs_contact_us_content_description_shaparak = 2132017299;

    public static int ap_aboutUs_contact_us_instagram = 2132017300;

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

    /**
     * The three ap_analytic_ fields take 2132017314 to 2132017316. They hold fixed numbers only,
     * and nothing here ties them to the ap_wallet_ or ap_payment_ fields that share parts of their
     * names.
     */
    public static int ap_analytic_payment_wallet_ewano_title = 2132017314;

    public static int ap_analytic_payment_wallet_jib_jet_title = 2132017315;

    public static int ap_analytic_wallet_merchants_title = 2132017316;

    public static int ap_auto_charge_title = 2132017317;

    /**
     * The two backup-restore error fields hold 2132017318 and 2132017319. Code that maps an error
     * kind to one of these must name each field, because a value carries no built-in link to the
     * error it stands for.
     */
    public static int ap_backup_restore_error_restore_failed = 2132017318;

    public static int ap_backup_restore_error_version_not_supported = 2132017319;

    public static int ap_backup_restore_trans_detail_reference_number = 2132017320;

    public static int ap_backup_restore_trans_detail_score = 2132017321;

    /**
     * transaction_purchase_insurance (2132017322) sits just before transaction_title_3g_package
     * (2132017323). "purchase" sorts before "title", and within the titles "3g_package" comes
     * first because the digit '3' (51) sorts below every lowercase letter.
     */
    public static int ap_backup_restore_transaction_purchase_insurance = 2132017322;

    public static int ap_backup_restore_transaction_title_3g_package = 2132017323;

    public static int ap_backup_restore_transaction_title_adsl = 2132017324;

    public static int ap_backup_restore_transaction_title_bill_payment = 2132017325;

    public static int ap_backup_restore_transaction_title_charity = 2132017326;

    /**
     * The transaction_title_ fields run 2132017323 to 2132017330 in name order: 3g_package, adsl,
     * bill_payment, charity, display_balance, mobile_bill_payment, purchase_charge, wimax.
     * Inserting a new title in this order would not renumber any existing field, because every
     * value is literal.
     */
    public static int ap_backup_restore_transaction_title_display_balance = 2132017327;

    public static int ap_backup_restore_transaction_title_mobile_bill_payment = 2132017328;

    public static int ap_backup_restore_transaction_title_purchase_charge = 2132017329;

    public static int ap_backup_restore_transaction_title_wimax = 2132017330;

    public static int ap_backup_restore_unpack_data_merchant_default_name = 2132017331;

    public static int ap_backup_restore_unpack_data_mobile_label = 2132017332;

    /**
     * The six ap_bottom_navigation_ fields hold 2132017333 to 2132017338 in declaration order.
     * old_design_obneto (2132017335) comes after old_design_repeat_transaction (2132017334) even
     * though 'o' sorts before 'r'. So here value order follows the declaration order, not name
     * order.
     */
    public static int ap_bottom_navigation_home = 2132017333;

    public static int ap_bottom_navigation_old_design_repeat_transaction = 2132017334;

    public static int ap_bottom_navigation_old_design_obneto = 2132017335;

    public static int ap_bottom_navigation_old_design_wallet = 2132017336;

    public static int ap_bottom_navigation_payment = 2132017337;

    public static int ap_bottom_navigation_transactions = 2132017338;

    public static int ap_camera_capture_action_accept_picture = 2132017339;

    public static int ap_camera_capture_action_retake_picture = 2132017340;

    /**
     * The six camera-capture error message fields, from eyes_is_close to more_than_one_face, take
     * 2132017341 to 2132017346. A table that maps each failure to one of them must list all six,
     * because the range has no gaps for a loop to rely on beyond these literal values.
     */
    public static int ap_camera_capture_error_message_eyes_is_close = 2132017341;

    public static int ap_camera_capture_error_message_face_is_not_acceptable = 2132017342;

    public static int ap_camera_capture_error_message_face_is_not_in_box = 2132017343;

    public static int ap_camera_capture_error_message_face_is_not_recognized = 2132017344;

    public static int ap_camera_capture_error_message_face_is_not_straight = 2132017345;

    public static int ap_camera_capture_error_message_more_than_one_face = 2132017346;

    /**
     * The four hint fields take 2132017347 to 2132017350, and upload_image_failed follows at
     * 2132017351. That last one sits after the hints because "upload" sorts after "hint".
     */
    public static int ap_camera_capture_hint_guide_take_photo = 2132017347;

    public static int ap_camera_capture_hint_how_take_picture = 2132017348;

    public static int ap_camera_capture_hint_put_face_in_frame = 2132017349;

    public static int ap_camera_capture_hint_upload_image_succeed = 2132017350;

    public static int ap_camera_capture_upload_image_failed = 2132017351;

    public static int ap_card_balance_business_title = 2132017352;

    /**
     * The ap_card_transfer_ group spans 34 fields, from amount_label at 2132017353 to
     * without_inquiry_description at 2132017386, with no jumps between them. Even so, an index
     * into this group must use field names, because a new entry added later would only keep this
     * pattern if its value were chosen by hand.
     */
    public static int ap_card_transfer_amount_label = 2132017353;

    public static int ap_card_transfer_business_title = 2132017354;

    public static int ap_card_transfer_description_label = 2132017355;

    public static int ap_card_transfer_destination_card_label = 2132017356;

    public static int ap_card_transfer_destination_card_mobile_label = 2132017357;

    public static int ap_card_transfer_dialog_accept_and_transfer = 2132017358;

    public static int ap_card_transfer_dialog_amount = 2132017359;

    public static int ap_card_transfer_dialog_enter_verification_code = 2132017360;

    public static int ap_card_transfer_dialog_in_name = 2132017361;

    public static int ap_card_transfer_dialog_to_card = 2132017362;

    /**
     * The five error fields from expire_token_fail (2132017363) to source_to_dest_fail
     * (2132017367) are consecutive and in name order. A caller that picks one from a server reply
     * must name the field and not add an offset to 2132017363.
     */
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
     * wait_to_resend (2132017380) is a prefix of wait_to_resend_with_min (2132017381), so it comes
     * first. A caller choosing between the two by whether minutes are shown has to name each
     * field.
     */
    public static int ap_card_transfer_token_wait_to_resend = 2132017380;

    public static int ap_card_transfer_token_wait_to_resend_with_min = 2132017381;

    public static int ap_card_transfer_verify_card_message = 2132017382;

    public static int ap_card_transfer_verify_code_resend_success = 2132017383;

    public static int ap_card_transfer_verify_token_confirm_and_next = 2132017384;

    public static int ap_card_transfer_verify_token_label = 2132017385;

    public static int ap_card_transfer_without_inquiry_description = 2132017386;

    /**
     * The ap_dashboard_ fields start here at 2132017387 and end at
     * ap_dashboard_wallet_balance_title, 2132017431. That is 45 consecutive values.
     */
    public static int ap_dashboard_all_services_item_show_button = 2132017387;

    public static int ap_dashboard_categories_title = 2132017388;

    /**
     * The nine ap_dashboard_coach_ fields take 2132017389 (all_services) to 2132017397
     * (understand_button). The value order matches the names sorted alphabetically, not any order
     * of steps, so code that moves from one step to the next must keep its own list of fields.
     */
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

    /**
     * hide_categories_tags (2132017413) and show_categories_tags (2132017414) form a pair that a
     * toggle would switch between. Both must be named, since their values differ by one only
     * because "hide" sorts before "show".
     */
    public static int ap_dashboard_service_hide_categories_tags = 2132017413;

    public static int ap_dashboard_service_show_categories_tags = 2132017414;

    /**
     * The ap_dashboard_service_state_ fields run 2132017415 to 2132017423.
     * update_application_title (2132017421) falls between unknown_default_description and
     * upgrade_subscription_confirm_button, because "unk" < "upd" < "upg" letter by letter.
     */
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

    /**
     * The ap_digital_sign_ fields run 2132017432 to 2132017474. The digital_signature_ fields
     * further down (2132018785 to 2132018846) are a separate set, so a name with "digital_sign" in
     * it does not tell which range its value is in.
     */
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

    /**
     * exp_text (2132017444) comes before the expiration_ fields. After "exp", '_' (95) sorts below
     * 'i' (105), which gives it the lower value.
     */
    public static int ap_digital_sign_exp_text = 2132017444;

    /**
     * SilverSignExp_desc (2132017445) and SilverSignExp_tag (2132017446) come before
     * confirm_button_text (2132017447), because uppercase 'S' (83) sorts below lowercase 'c' (99).
     * Renaming either field's case would change its position but not its value.
     */
    public static int ap_digital_sign_expiration_SilverSignExp_desc = 2132017445;

    public static int ap_digital_sign_expiration_SilverSignExp_tag = 2132017446;

    public static int ap_digital_sign_expiration_confirm_button_text = 2132017447;

    public static int ap_digital_sign_expiration_extension_desc = 2132017448;

    public static int ap_digital_sign_expiration_extension_title = 2132017449;

    public static int ap_digital_sign_next_time = 2132017450;

    /**
     * The payment-status more_info fields run content 2132017451, then point_1 to point_4, then
     * title 2132017456. The point fields follow point_n = 2132017451 + n, so point_3 is
     * 2132017454. A loop over n must still stop at 4, the last point field declared.
     */
    public static int ap_digital_sign_payment_status_more_info_content = 2132017451;

    public static int ap_digital_sign_payment_status_more_info_point_1 = 2132017452;

    public static int ap_digital_sign_payment_status_more_info_point_2 = 2132017453;

    public static int ap_digital_sign_payment_status_more_info_point_3 = 2132017454;

    public static int ap_digital_sign_payment_status_more_info_point_4 = 2132017455;

    public static int ap_digital_sign_payment_status_more_info_title = 2132017456;

    /**
     * The six payment_status_top_ fields take 2132017457 to 2132017462. Within content and within
     * title the order is error, success, unknown. So a caller mapping a status to a message needs
     * one branch per field and cannot share an offset between the two triples.
     */
    public static int ap_digital_sign_payment_status_top_content_hint_error = 2132017457;

    public static int ap_digital_sign_payment_status_top_content_hint_success = 2132017458;

    public static int ap_digital_sign_payment_status_top_content_hint_unknown = 2132017459;

    public static int ap_digital_sign_payment_status_top_title_hint_error = 2132017460;

    public static int ap_digital_sign_payment_status_top_title_hint_success = 2132017461;

    public static int ap_digital_sign_payment_status_top_title_hint_unknown = 2132017462;

    /**
     * pin_code_error (2132017463) and price (2132017464) follow the payment_status_ run. "pin"
     * sorts before "pri" because 'n' (110) is below 'r' (114).
     */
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
     * The ap_edit_ fields run 2132017475 to 2132017487, and their names include "usefull". Use the
     * names exactly as written when referring to these fields, because a corrected spelling would
     * not compile.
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

    /**
     * ap_feature_flag_feature_is_not_active_by_server holds 2132017488, the only ap_feature_
     * field, and it sits between the ap_edit_ run and ap_general_account_owner at 2132017489.
     */
    public static int ap_feature_flag_feature_is_not_active_by_server = 2132017488;

    /**
     * The ap_general_ group starts here at 2132017489 and ends with ap_general_yesterday at
     * 2132017702, a span of 214 consecutive values. That makes it the longest single run in the
     * class.
     */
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
     * five_million (2132017513), one_million (2132017514) and two_million (2132017515) are ordered
     * by the words, not the amounts. Code that maps an amount to a field must list each pair
     * explicitly and cannot sort these values to get ascending amounts.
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
     * ap_general_error_1 holds 2132017522 and ap_general_error_1001 holds 2132017523. The number
     * in a field name has no arithmetic link to its value. Convert a numeric error code to a field
     * by listing each mapping, not by adding the code to a base.
     */
    public static int ap_general_error_1 = 2132017522;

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
     * error_1123 (2132017550) directly follows error_1121 (2132017549) even though no 1122 field
     * is declared. Code that steps from one error field to the next by adding one to the value
     * would skip no name. Code that steps through the suffix would find no field for 1122.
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
     * The suffixes 3001, 400, 4250 and 500 hold 2132017589 to 2132017592 in that order. This is
     * string order, where "3001" < "400" < "4250" < "500" digit by digit, not numeric order, so
     * value order cannot rank these codes.
     */
    public static int ap_general_error_3001 = 2132017589;

    public static int ap_general_error_400 = 2132017590;

    public static int ap_general_error_4250 = 2132017591;

    public static int ap_general_error_500 = 2132017592;

    /**
     * error_amount_zero (2132017593) comes right after error_500. Every digit sorts below every
     * lowercase letter, so the named errors start only after all the numbered ones.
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

    /**
     * The error fields from invalid_amount (2132017603) to invalid_short_file (2132017609)
     * interleave input kinds by spelling. A validator that returns one of these must name the
     * exact field for each check.
     */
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
     * The three valid_file_*_label fields take 2132017620 to 2132017622 and pair with the
     * invalid_file_* fields above by name only. Each pairing has to be written by hand, because
     * the two sets are not at a fixed distance in value.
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

    /**
     * retry (2132017664) is a prefix of retry_description (2132017665) and takes the lower value.
     * return (2132017666) follows because "retry" beats "return" at the fourth letter, 'r' (114)
     * against 'u' (117).
     */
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

    /**
     * unit_kilobyte (2132017687) and unit_megabyte (2132017688) are separate from
     * text_kilo_byte_short (2132019439) and text_mega_byte_short (2132019440) further down.
     * Similar names here do not mean similar values, so choosing a unit label means naming one
     * field from one set.
     */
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

    /**
     * yes (2132017701) is a prefix of yesterday (2132017702) and comes first. These are the last
     * two ap_general_ values; ap_health_usage_not_possible takes 2132017703 next.
     */
    public static int ap_general_yes = 2132017701;

    public static int ap_general_yesterday = 2132017702;

    public static int ap_health_usage_not_possible = 2132017703;

    public static int ap_help_page_title = 2132017704;

    public static int ap_inbox_message_content_description_discount_code = 2132017705;

    public static int ap_inbox_message_discount_code = 2132017706;

    public static int ap_inbox_message_empty_state_text = 2132017707;

    /**
     * The internet_charge fields take 2132017708 to 2132017718. The four filter_ sort choices hold
     * 2132017709 to 2132017712, with filter_sort at 2132017713, after them because "sort" sorts
     * last.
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

    /**
     * The four invite_friends fields take 2132017719 to 2132017722. invite_code_card_description
     * (2132017720) is a prefix of the _default field (2132017721), so it comes first. A caller
     * that falls back to the default needs both names.
     */
    public static int ap_invite_friends_bottom_sheet_button_description = 2132017719;

    public static int ap_invite_friends_bottom_sheet_invite_code_card_description = 2132017720;

    public static int ap_invite_friends_bottom_sheet_invite_code_card_description_default = 2132017721;

    public static int ap_invite_friends_share_message = 2132017722;

    /**
     * The ap_obmemex_ fields begin here at 2132017723 and end with ap_obmemex_verification_title
     * at 2132017924, a run of 202 values. They come before ap_logout_ in this class even though
     * 'l' sorts below 'o'.
     */
    public static int ap_obmemex_activation_method_bottom_sheet_title = 2132017723;

    public static int ap_obmemex_activation_method_call_to_card_holder = 2132017724;

    public static int ap_obmemex_activation_method_email_to_card_holder = 2132017725;

    public static int ap_obmemex_activation_method_text_to_card_holder = 2132017726;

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
     * The biometric error fields run hw_not_present (2132017739) to timeout (2132017747) in name
     * order. Mapping a platform error code to one of them requires one explicit entry per field,
     * because the codes and these values share no formula.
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

    /**
     * intro_body (2132017759) and intro_body_QR (2132017760) differ by one because one name is a
     * prefix of the other. Code that picks the _QR variant by a flag must name both, as the +1 is
     * not guaranteed by anything here.
     */
    public static int ap_obmemex_card_list_intro_body = 2132017759;

    public static int ap_obmemex_card_list_intro_body_QR = 2132017760;

    public static int ap_obmemex_card_list_intro_confirm = 2132017761;

    public static int ap_obmemex_card_list_qr_card_select_title = 2132017762;

    public static int ap_obmemex_card_list_select_title = 2132017763;

    public static int ap_obmemex_card_list_suk_finished_btn_text = 2132017764;

    public static int ap_obmemex_card_list_suk_finished_text = 2132017765;

    /**
     * The change_password error and label fields run 2132017766 to 2132017776. "current_and_new"
     * sorts before "current_empty" because 'a' is below 'e', so similarly named errors are not
     * next to the labels they go with.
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
     * The twenty-two error fields here run from error_creating_decryptor (2132017785) to
     * error_verification_needed (2132017807), ordered by spelling. Code reporting one of these
     * failures must name its field, and no range check can tell an error value from a label value.
     */
    public static int ap_obmemex_error_creating_decryptor = 2132017785;

    public static int ap_obmemex_error_decrypting = 2132017786;

    public static int ap_obmemex_error_device_unlock_needed = 2132017787;

    public static int ap_obmemex_error_duplicate_pan_agreement_accepted = 2132017788;

    public static int ap_obmemex_error_duplicate_pan_agreement_not_accepted = 2132017789;

    public static int ap_obmemex_error_encrypting = 2132017790;

    public static int ap_obmemex_error_enroll_in_tsp_failed = 2132017791;

    public static int ap_obmemex_error_in_insert_obmemex_card_in_db = 2132017792;

    public static int ap_obmemex_error_in_load_cards_from_db = 2132017793;

    public static int ap_obmemex_error_in_update_accept_agreement_by_user_in_db = 2132017794;

    public static int ap_obmemex_error_in_update_obmemex_card_in_db = 2132017795;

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

    public static int ap_obmemex_need_reverification_notification_body = 2132017817;

    public static int ap_obmemex_need_reverification_notification_title = 2132017818;

    public static int ap_obmemex_nfc_not_enabled_message = 2132017819;

    public static int ap_obmemex_non_editable_text = 2132017820;

    public static int ap_obmemex_not_enabled_error = 2132017821;

    public static int ap_obmemex_onboarding_activation_button_text = 2132017822;

    public static int ap_obmemex_onboarding_kyc_error_text = 2132017823;

    public static int ap_obmemex_onboarding_not_support_android_version_message = 2132017824;

    public static int ap_obmemex_onboarding_not_support_hce_message = 2132017825;

    public static int ap_obmemex_onboarding_not_support_nfc_message = 2132017826;

    public static int ap_obmemex_onboarding_page_title = 2132017827;

    /**
     * The text_ fields interleave plain and _QR entries: text_1 is 2132017828, text_1_QR is
     * 2132017829, text_2 is 2132017830, text_2_QR is 2132017831. text_3 and text_4 have no _QR
     * partner and take 2132017832 and 2132017833. So the nth text field does not sit at a fixed
     * offset from text_1.
     */
    public static int ap_obmemex_onboarding_text_1 = 2132017828;

    public static int ap_obmemex_onboarding_text_1_QR = 2132017829;

    public static int ap_obmemex_onboarding_text_2 = 2132017830;

    public static int ap_obmemex_onboarding_text_2_QR = 2132017831;

    public static int ap_obmemex_onboarding_text_3 = 2132017832;

    public static int ap_obmemex_onboarding_text_4 = 2132017833;

    /**
     * text_body (2132017834) and text_title (2132017835) come after every numbered text_ field,
     * because digits sort below lowercase letters. That places them between text_4 (2132017833)
     * and the title_ fields.
     */
    public static int ap_obmemex_onboarding_text_body = 2132017834;

    public static int ap_obmemex_onboarding_text_title = 2132017835;

    /**
     * Same interleaving as the text entries above. _title_1 is 2132017836, _title_1_QR is
     * 2132017837 and _title_2 is 2132017838. One step past _title_4 (2132017841) lands on
     * ap_obmemex_password_validation_error_pass_length (2132017842).
     */
    public static int ap_obmemex_onboarding_title_1 = 2132017836;

    public static int ap_obmemex_onboarding_title_1_QR = 2132017837;

    public static int ap_obmemex_onboarding_title_2 = 2132017838;

    public static int ap_obmemex_onboarding_title_2_QR = 2132017839;

    public static int ap_obmemex_onboarding_title_3 = 2132017840;

    public static int ap_obmemex_onboarding_title_4 = 2132017841;

    public static int ap_obmemex_password_validation_error_pass_length = 2132017842;

    public static int ap_obmemex_payment_header_title = 2132017843;

    public static int ap_obmemex_payment_page_title = 2132017844;

    public static int ap_obmemex_payment_remain_time_title = 2132017845;

    public static int ap_obmemex_payment_result_message = 2132017846;

    public static int ap_obmemex_payment_result_notification_message = 2132017847;

    public static int ap_obmemex_payment_result_notification_title = 2132017848;

    public static int ap_obmemex_payment_retry_title = 2132017849;

    public static int ap_obmemex_payment_wait_for_verify = 2132017850;

    public static int ap_obmemex_permission_notification_deny_hint = 2132017851;

    public static int ap_obmemex_permission_notification_message = 2132017852;

    public static int ap_obmemex_pk_changed_body_text = 2132017853;

    public static int ap_obmemex_promote_ap_card_text = 2132017854;

    /**
     * The qr_ fields run 2132017855 to 2132017870. The two tab fields, generate (2132017869) and
     * scan (2132017870), sit at the end because "tab" sorts after the other qr_ words.
     */
    public static int ap_obmemex_qr_amount_bottom_sheet_title = 2132017855;

    public static int ap_obmemex_qr_card_button_text = 2132017856;

    public static int ap_obmemex_qr_cards_bottom_sheet_title = 2132017857;

    public static int ap_obmemex_qr_count_down_text = 2132017858;

    public static int ap_obmemex_qr_create_button_text = 2132017859;

    public static int ap_obmemex_qr_generator_amount_hint_text = 2132017860;

    public static int ap_obmemex_qr_generator_amount_limit_error = 2132017861;

    public static int ap_obmemex_qr_generator_amount_switch_text = 2132017862;

    public static int ap_obmemex_qr_generator_top_text = 2132017863;

    public static int ap_obmemex_qr_new_generate_text = 2132017864;

    public static int ap_obmemex_qr_page_title = 2132017865;

    public static int ap_obmemex_qr_scan_error_text = 2132017866;

    public static int ap_obmemex_qr_scan_success_text = 2132017867;

    public static int ap_obmemex_qr_scan_top_text = 2132017868;

    public static int ap_obmemex_qr_tab_generate_text = 2132017869;

    public static int ap_obmemex_qr_tab_scan_text = 2132017870;

    public static int ap_obmemex_re_login_and_re_encrypt_message = 2132017871;

    public static int ap_obmemex_re_provision_error = 2132017872;

    public static int ap_obmemex_receipt_amount_title = 2132017873;

    public static int ap_obmemex_receipt_card_title = 2132017874;

    public static int ap_obmemex_receipt_date_title = 2132017875;

    public static int ap_obmemex_receipt_payment_type_title = 2132017876;

    public static int ap_obmemex_receipt_payment_type_value = 2132017877;

    public static int ap_obmemex_receipt_tips_text = 2132017878;

    public static int ap_obmemex_receipt_title = 2132017879;

    public static int ap_obmemex_receipt_toolbar_title = 2132017880;

    /**
     * The register_ fields span 2132017881 to 2132017895. error_pin_or_repeat_pin_empty
     * (2132017883) precedes error_pin_or_repeat_pin_not_equal (2132017884), since 'e' sorts below
     * 'n'.
     */
    public static int ap_obmemex_register_error_national_code_empty = 2132017881;

    public static int ap_obmemex_register_error_pin_not_meet_requirements = 2132017882;

    public static int ap_obmemex_register_error_pin_or_repeat_pin_empty = 2132017883;

    public static int ap_obmemex_register_error_pin_or_repeat_pin_not_equal = 2132017884;

    public static int ap_obmemex_register_info_accept_continue = 2132017885;

    public static int ap_obmemex_register_info_input_national_code = 2132017886;

    public static int ap_obmemex_register_info_input_title = 2132017887;

    public static int ap_obmemex_register_info_page_title = 2132017888;

    public static int ap_obmemex_register_password_min_length = 2132017889;

    public static int ap_obmemex_register_password_no_sequential_digits = 2132017890;

    public static int ap_obmemex_register_passwords_must_match = 2132017891;

    public static int ap_obmemex_register_tsp_client_not_init = 2132017892;

    public static int ap_obmemex_register_validation_6_char_password = 2132017893;

    public static int ap_obmemex_register_validation_complex_password = 2132017894;

    public static int ap_obmemex_register_validation_not_same_all_letters = 2132017895;

    public static int ap_obmemex_replenishment_error = 2132017896;

    public static int ap_obmemex_replenishment_notification_body = 2132017897;

    public static int ap_obmemex_replenishment_notification_title = 2132017898;

    public static int ap_obmemex_replenishment_success_message = 2132017899;

    public static int ap_obmemex_replenishment_title_error = 2132017900;

    /**
     * The four sdk_error fields take 2132017901 to 2132017904. Callers map each failing step to
     * its field by name, because nothing in the values encodes which step failed.
     */
    public static int ap_obmemex_sdk_error_in_login_by_token = 2132017901;

    public static int ap_obmemex_sdk_error_in_process_activation_code = 2132017902;

    public static int ap_obmemex_sdk_error_in_process_deliver_activation_code = 2132017903;

    public static int ap_obmemex_sdk_error_in_process_replenishment_keys = 2132017904;

    public static int ap_obmemex_setting_disable_service_btn_text = 2132017905;

    public static int ap_obmemex_setting_enable_service_toast_text = 2132017906;

    public static int ap_obmemex_setting_security_option_1_body = 2132017907;

    public static int ap_obmemex_setting_security_option_1_title = 2132017908;

    public static int ap_obmemex_setting_security_option_2_body = 2132017909;

    public static int ap_obmemex_setting_security_option_2_title = 2132017910;

    public static int ap_obmemex_setting_security_title_text = 2132017911;

    public static int ap_obmemex_setting_wipe_btn_text = 2132017912;

    public static int ap_obmemex_setting_wipe_dialog_message = 2132017913;

    public static int ap_obmemex_setting_wipe_fail_message = 2132017914;

    public static int ap_obmemex_setting_wipe_success_message = 2132017915;

    public static int ap_obmemex_suk_count_is_zero_message = 2132017916;

    public static int ap_obmemex_transaction_card_number = 2132017917;

    public static int ap_obmemex_transaction_list_all_title_text = 2132017918;

    public static int ap_obmemex_transaction_list_top_text = 2132017919;

    public static int ap_obmemex_user_not_define_lock = 2132017920;

    public static int ap_obmemex_verification_failed_message = 2132017921;

    public static int ap_obmemex_verification_notification_title = 2132017922;

    public static int ap_obmemex_verification_success_message = 2132017923;

    public static int ap_obmemex_verification_title = 2132017924;

    /**
     * ap_logout_cancel_button (2132017925) follows ap_obmemex_verification_title (2132017924)
     * directly. So value order follows declaration order across these groups even where names are
     * not alphabetical.
     */
    public static int ap_logout_cancel_button = 2132017925;

    public static int ap_logout_confirm_button = 2132017926;

    public static int ap_logout_confirm_message = 2132017927;

    public static int ap_logout_error_clear_backup_data_action_cancel = 2132017928;

    public static int ap_logout_error_clear_backup_data_action_confirm = 2132017929;

    public static int ap_logout_error_clear_backup_data_message = 2132017930;

    /**
     * ap_merchant_report_analytic_referrer takes 2132017931 after the six ap_logout_ fields
     * (2132017925 to 2132017930). It is the only ap_merchant_ field in the class.
     */
    public static int ap_merchant_report_analytic_referrer = 2132017931;

    public static int ap_message_box_confirm_delete_all_messages_success = 2132017932;

    public static int ap_message_box_confirm_delete_all_messages_title = 2132017933;

    public static int ap_message_box_confirm_delete_messages_title = 2132017934;

    public static int ap_message_box_discount_code_label = 2132017935;

    public static int ap_message_box_error_empty_messages = 2132017936;

    public static int ap_message_box_receive_segment_text = 2132017937;

    public static int ap_message_box_response_segment_text = 2132017938;

    public static int ap_message_box_title = 2132017939;

    public static int ap_money_transfer_from_card = 2132017940;

    public static int ap_money_transfer_from_wallet = 2132017941;

    /**
     * The five network_call_error fields hold 2132017942 to 2132017946. A handler that sorts
     * failures into these buckets must name each field, and adding a bucket needs a new literal
     * value.
     */
    public static int ap_network_call_error_do_transaction = 2132017942;

    public static int ap_network_call_error_reference_number = 2132017943;

    public static int ap_network_call_error_server_connection = 2132017944;

    public static int ap_network_call_error_socket_timeout = 2132017945;

    public static int ap_network_call_error_unknown_card_transfer = 2132017946;

    /**
     * columns_3 (2132017947) and columns_4 (2132017948) come before columns_desc, since digits
     * sort below letters. The ap_new_settings_columns_ fields further down (2132018005 to
     * 2132018009) are separate, even though their names look alike.
     */
    public static int ap_new_design_boarding_columns_3 = 2132017947;

    public static int ap_new_design_boarding_columns_4 = 2132017948;

    public static int ap_new_design_boarding_columns_desc = 2132017949;

    public static int ap_new_design_boarding_columns_title = 2132017950;

    public static int ap_new_design_boarding_design_desc = 2132017951;

    public static int ap_new_design_boarding_design_forced_accept_button_text = 2132017952;

    public static int ap_new_design_boarding_design_forced_desc = 2132017953;

    public static int ap_new_design_boarding_design_forced_title = 2132017954;

    public static int ap_new_design_boarding_design_new = 2132017955;

    public static int ap_new_design_boarding_design_old = 2132017956;

    public static int ap_new_design_boarding_design_title = 2132017957;

    public static int ap_new_design_boarding_theme_dark = 2132017958;

    public static int ap_new_design_boarding_theme_desc = 2132017959;

    public static int ap_new_design_boarding_theme_light = 2132017960;

    public static int ap_new_design_boarding_theme_title = 2132017961;

    public static int ap_new_design_services_shortcut_title = 2132017962;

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

    public static int ap_new_settings_alert_backup_data_success_text = 2132017982;

    public static int ap_new_settings_alert_clear_cards_expire_date_error_text = 2132017983;

    public static int ap_new_settings_alert_clear_cards_expire_date_success_text = 2132017984;

    public static int ap_new_settings_alert_clear_cards_expire_date_text = 2132017985;

    public static int ap_new_settings_alert_clear_cards_expire_date_unknown_text = 2132017986;

    public static int ap_new_settings_alert_restore_data_success_text = 2132017987;

    public static int ap_new_settings_breadcrumb_accessibility = 2132017988;

    public static int ap_new_settings_breadcrumb_display_cat_1 = 2132017989;

    public static int ap_new_settings_breadcrumb_display_cat_2 = 2132017990;

    public static int ap_new_settings_breadcrumb_display_cat_3 = 2132017991;

    public static int ap_new_settings_breadcrumb_finish_register = 2132017992;

    public static int ap_new_settings_breadcrumb_info_cat_2 = 2132017993;

    public static int ap_new_settings_breadcrumb_info_cat_3 = 2132017994;

    public static int ap_new_settings_breadcrumb_info_edit = 2132017995;

    public static int ap_new_settings_breadcrumb_password = 2132017996;

    public static int ap_new_settings_cell_about = 2132017997;

    public static int ap_new_settings_cell_account = 2132017998;

    public static int ap_new_settings_cell_display = 2132017999;

    /**
     * The value passes from 2132017999 (cell_display, one line up) to 2132018000 here. Code that
     * compares or formats these ids by string width or prefix would treat the two differently,
     * while integer comparison keeps them adjacent.
     */
    public static int ap_new_settings_cell_lang_dialog_item_english = 2132018000;

    public static int ap_new_settings_cell_lang_dialog_item_persian = 2132018001;

    public static int ap_new_settings_cell_language = 2132018002;

    public static int ap_new_settings_cell_logout = 2132018003;

    public static int ap_new_settings_cell_security = 2132018004;

    /**
     * columns_3 (2132018005), columns_3_short (2132018006), columns_4 (2132018007) and
     * columns_4_short (2132018008) alternate long and short forms. A short label is always the
     * long one plus 1 here, but callers should still name the _short field.
     */
    public static int ap_new_settings_columns_3 = 2132018005;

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

    public static int ap_new_settings_display_cell_telepardaz_desc = 2132018024;

    public static int ap_new_settings_display_cell_theme = 2132018025;

    public static int ap_new_settings_info_cell_backup = 2132018026;

    public static int ap_new_settings_info_cell_backup_desc = 2132018027;

    public static int ap_new_settings_info_cell_button_content_description = 2132018028;

    public static int ap_new_settings_info_cell_cat_1 = 2132018029;

    public static int ap_new_settings_info_cell_cat_2 = 2132018030;

    public static int ap_new_settings_info_cell_cat_3 = 2132018031;

    public static int ap_new_settings_info_cell_restore = 2132018032;

    public static int ap_new_settings_info_cell_restore_desc = 2132018033;

    public static int ap_new_settings_info_cell_save_card = 2132018034;

    public static int ap_new_settings_info_cell_save_card_desc = 2132018035;

    public static int ap_new_settings_info_cell_save_exp = 2132018036;

    public static int ap_new_settings_info_cell_save_exp_desc = 2132018037;

    public static int ap_new_settings_info_title = 2132018038;

    public static int ap_new_settings_language_select = 2132018039;

    public static int ap_new_settings_password_toast_disable_biometric = 2132018040;

    /**
     * The permission_camera_ fields run 2132018041 to 2132018051. bill_desc comes first and title
     * last, and header (2132018042) sits between bill_desc and health_desc, so header and title
     * are not adjacent.
     */
    public static int ap_new_settings_permission_camera_bill_desc = 2132018041;

    public static int ap_new_settings_permission_camera_header = 2132018042;

    public static int ap_new_settings_permission_camera_health_desc = 2132018043;

    public static int ap_new_settings_permission_camera_health_title = 2132018044;

    public static int ap_new_settings_permission_camera_insurance_desc = 2132018045;

    public static int ap_new_settings_permission_camera_insurance_title = 2132018046;

    public static int ap_new_settings_permission_camera_sayadi_desc = 2132018047;

    public static int ap_new_settings_permission_camera_sayadi_title = 2132018048;

    public static int ap_new_settings_permission_camera_tele_desc = 2132018049;

    public static int ap_new_settings_permission_camera_tele_title = 2132018050;

    public static int ap_new_settings_permission_camera_title = 2132018051;

    public static int ap_new_settings_permission_contacts_call_desc = 2132018052;

    public static int ap_new_settings_permission_contacts_charge_desc = 2132018053;

    public static int ap_new_settings_permission_contacts_charge_title = 2132018054;

    public static int ap_new_settings_permission_contacts_header = 2132018055;

    public static int ap_new_settings_permission_contacts_internet_desc = 2132018056;

    public static int ap_new_settings_permission_contacts_internet_title = 2132018057;

    public static int ap_new_settings_permission_contacts_title = 2132018058;

    public static int ap_new_settings_permission_denied_err = 2132018059;

    public static int ap_new_settings_permission_desc = 2132018060;

    public static int ap_new_settings_permission_dismiss = 2132018061;

    public static int ap_new_settings_permission_grant = 2132018062;

    public static int ap_new_settings_permission_header = 2132018063;

    public static int ap_new_settings_permission_is_active_content_description = 2132018064;

    public static int ap_new_settings_permission_is_not_active_content_description = 2132018065;

    public static int ap_new_settings_permission_location_header = 2132018066;

    public static int ap_new_settings_permission_location_snapp_desc = 2132018067;

    public static int ap_new_settings_permission_location_snapp_title = 2132018068;

    public static int ap_new_settings_permission_location_stores_desc = 2132018069;

    public static int ap_new_settings_permission_location_stores_title = 2132018070;

    public static int ap_new_settings_permission_location_title = 2132018071;

    public static int ap_new_settings_permission_management_title = 2132018072;

    public static int ap_new_settings_permission_mic_call_desc = 2132018073;

    public static int ap_new_settings_permission_mic_header = 2132018074;

    public static int ap_new_settings_permission_mic_health_desc = 2132018075;

    public static int ap_new_settings_permission_mic_title = 2132018076;

    /**
     * The notif_ fields pair desc and title per topic (ad, bill, call, pay), with header
     * (2132018083) and title (2132018086) placed by spelling. A loop over topics must name each
     * pair, because header breaks the stride.
     */
    public static int ap_new_settings_permission_notif_ad_desc = 2132018077;

    public static int ap_new_settings_permission_notif_ad_title = 2132018078;

    public static int ap_new_settings_permission_notif_bill_desc = 2132018079;

    public static int ap_new_settings_permission_notif_bill_title = 2132018080;

    public static int ap_new_settings_permission_notif_call_desc = 2132018081;

    public static int ap_new_settings_permission_notif_call_title = 2132018082;

    public static int ap_new_settings_permission_notif_header = 2132018083;

    public static int ap_new_settings_permission_notif_pay_desc = 2132018084;

    public static int ap_new_settings_permission_notif_pay_title = 2132018085;

    public static int ap_new_settings_permission_notif_title = 2132018086;

    public static int ap_new_settings_permission_sdcard_cash_desc = 2132018087;

    public static int ap_new_settings_permission_sdcard_cash_title = 2132018088;

    public static int ap_new_settings_permission_sdcard_header = 2132018089;

    public static int ap_new_settings_permission_sdcard_health_desc = 2132018090;

    public static int ap_new_settings_permission_sdcard_pay_desc = 2132018091;

    public static int ap_new_settings_permission_sdcard_pay_title = 2132018092;

    public static int ap_new_settings_permission_sdcard_tele_desc = 2132018093;

    public static int ap_new_settings_permission_sdcard_title = 2132018094;

    public static int ap_new_settings_permission_sdcard_wallet_desc = 2132018095;

    public static int ap_new_settings_permission_sdcard_wallet_title = 2132018096;

    public static int ap_new_settings_permission_sound_call_desc = 2132018097;

    public static int ap_new_settings_permission_sound_header = 2132018098;

    public static int ap_new_settings_permission_sound_title = 2132018099;

    public static int ap_new_settings_permission_title = 2132018100;

    public static int ap_new_settings_profile_cell_cat_1 = 2132018101;

    public static int ap_new_settings_profile_cell_cat_2 = 2132018102;

    public static int ap_new_settings_profile_cell_direct = 2132018103;

    public static int ap_new_settings_profile_cell_direct_desc = 2132018104;

    public static int ap_new_settings_profile_cell_finish_register = 2132018105;

    public static int ap_new_settings_profile_cell_finish_register_desc = 2132018106;

    /**
     * The twenty-one search_key_ fields take 2132018107 to 2132018127. A search index built from
     * them needs one entry per field, and none of the values encodes which settings page a key
     * leads to.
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
     * The six ap_operator_ fields take 2132018150 to 2132018155 in name order. Code that maps an
     * operator to its label must name each one, because the operator's own identifier and these
     * values share no formula.
     */
    public static int ap_operator_aptel = 2132018150;

    public static int ap_operator_hamrahe_aval = 2132018151;

    public static int ap_operator_irancell = 2132018152;

    public static int ap_operator_rightel = 2132018153;

    public static int ap_operator_shatel = 2132018154;

    public static int ap_operator_talia = 2132018155;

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

    /**
     * disable_faceId_toast (2132018174) precedes disable_fingerprint_toast (2132018175), because
     * after the shared 'f', 'a' (97) sorts below 'i' (105).
     */
    public static int ap_password_disable_faceId_toast = 2132018174;

    public static int ap_password_disable_fingerprint_toast = 2132018175;

    public static int ap_password_empty_password_error = 2132018176;

    public static int ap_password_enable_biometric_toast = 2132018177;

    public static int ap_password_enable_faceId_toast = 2132018178;

    public static int ap_password_enable_fingerprint_toast = 2132018179;

    public static int ap_password_enter_password_text = 2132018180;

    /**
     * faceId_enable_button (2132018181) and faceId_support_text (2132018182) come before face_id
     * (2132018183). Uppercase 'I' (73) sorts below '_' (95), so the camel-case pair takes the
     * lower values.
     */
    public static int ap_password_faceId_enable_button = 2132018181;

    public static int ap_password_faceId_support_text = 2132018182;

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

    /**
     * The same case rule holds as for faceId: touchId_enable_button (2132018199) and
     * touchId_support_text (2132018200) precede touch_id (2132018201).
     */
    public static int ap_password_touchId_enable_button = 2132018199;

    public static int ap_password_touchId_support_text = 2132018200;

    public static int ap_password_touch_id = 2132018201;

    public static int ap_password_verify_by_otp = 2132018202;

    public static int ap_password_verify_by_password = 2132018203;

    public static int ap_password_verify_password_description_text = 2132018204;

    public static int ap_payment_amount = 2132018205;

    public static int ap_payment_amount_with_unit_without_space = 2132018206;

    public static int ap_payment_ask_always_text = 2132018207;

    /**
     * The thirty-nine ap_payment_bank_ fields run from 2132018208 to 2132018246, one per name,
     * with undefined last at 2132018246. Code that looks a bank's label up from a card prefix must
     * name the fields one by one, because no offset links a prefix to a value.
     */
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

    public static int ap_payment_bank_undefined = 2132018246;

    /**
     * The payment button-text fields pair each way with a _with_wage variant: apsan_credit
     * 2132018248/2132018249, card 2132018250/2132018251, wallet 2132018252/2132018253. default
     * (2132018247) has no such partner, so a switch on the wage flag needs a separate case for it.
     */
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

    /**
     * ap_payment_obneto_dialog_hint_title (2132018291) sits between select_credit_dialog_text
     * (2132018290) and wallet_balance_title (2132018292). So value follows declaration order here
     * even though "obneto" would sort before "select".
     */
    public static int ap_payment_obneto_dialog_hint_title = 2132018291;

    public static int ap_payment_wallet_balance_title = 2132018292;

    public static int ap_payment_wallet_list_title = 2132018293;

    public static int ap_payment_wallet_not_enough_balance = 2132018294;

    /**
     * The five payment_way_ fields take 2132018295 to 2132018299, with picker_title (2132018298)
     * between direct_debit_label and wallet_label by spelling. Code that lists the ways must skip
     * the picker title by name.
     */
    public static int ap_payment_way_apsan_credit_label = 2132018295;

    public static int ap_payment_way_bank_card_label = 2132018296;

    public static int ap_payment_way_direct_debit_label = 2132018297;

    public static int ap_payment_way_picker_title = 2132018298;

    public static int ap_payment_way_wallet_label = 2132018299;

    public static int ap_permission_camera_deny_hint = 2132018300;

    /**
     * The gps bottom-sheet fields run 2132018301 to 2132018313. coming_soon_text (2132018304) sits
     * inside the service_ desc/title pairs, so the pairs do not fall at even steps from the first
     * one.
     */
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

    /**
     * The ap_register_ fields span 2132018323 to 2132018414. activation_type_net_data (2132018324)
     * is a prefix of its four hint variants, which follow at 2132018325 to 2132018328.
     */
    public static int ap_register_activation_title = 2132018323;

    public static int ap_register_activation_type_net_data = 2132018324;

    public static int ap_register_activation_type_net_data_hint_body = 2132018325;

    public static int ap_register_activation_type_net_data_hint_confirm_button = 2132018326;

    public static int ap_register_activation_type_net_data_hint_title = 2132018327;

    public static int ap_register_activation_type_net_data_wifi_hint_body = 2132018328;

    public static int ap_register_activation_type_sms = 2132018329;

    public static int ap_register_activation_type_ussd = 2132018330;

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
     * rules_hint_part1 to part3 follow partN = 2132018366 + N: part1 2132018367, part2 2132018368,
     * part3 2132018369. Code that joins the parts should still name all three fields, in case one
     * is added or renumbered.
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
     * title_en (2132018402), title_fa (2132018403), top_en (2132018404), top_fa (2132018405) group
     * by word first, then by language. A language switch that picks en or fa must choose from each
     * pair separately.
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

    public static int ap_scan_process_barcode_error = 2132018415;

    public static int ap_security_device_credential_biometric_prompt_sub_title = 2132018416;

    public static int ap_security_device_credential_biometric_prompt_title = 2132018417;

    public static int ap_shortcut_popup_title = 2132018418;

    public static int ap_shortcut_short_label_title = 2132018419;

    /**
     * The ap_sidebar_ fields run 2132018420 to 2132018439. card_management (2132018421) is a
     * prefix of card_management_subtitle (2132018422) and card_management_title (2132018423), so
     * it comes first.
     */
    public static int ap_sidebar_aboutUs = 2132018420;

    public static int ap_sidebar_card_management = 2132018421;

    public static int ap_sidebar_card_management_subtitle = 2132018422;

    public static int ap_sidebar_card_management_title = 2132018423;

    public static int ap_sidebar_column_mode = 2132018424;

    public static int ap_sidebar_column_mode_subtitle = 2132018425;

    public static int ap_sidebar_column_mode_toast_text = 2132018426;

    public static int ap_sidebar_dark_mode = 2132018427;

    public static int ap_sidebar_help = 2132018428;

    public static int ap_sidebar_invite = 2132018429;

    public static int ap_sidebar_logout = 2132018430;

    public static int ap_sidebar_menu_description = 2132018431;

    public static int ap_sidebar_message_box = 2132018432;

    public static int ap_sidebar_old_design_transfer_new_design = 2132018433;

    public static int ap_sidebar_passengers_management = 2132018434;

    public static int ap_sidebar_password = 2132018435;

    public static int ap_sidebar_return_to_old_design_button = 2132018436;

    public static int ap_sidebar_settings = 2132018437;

    public static int ap_sidebar_support = 2132018438;

    public static int ap_sidebar_transactions_list = 2132018439;

    /**
     * The sim_charge fields span 2132018440 to 2132018459. The nine direct_charge fields
     * (2132018442 to 2132018450) are not contiguous with the pin_charge ones (2132018456 to
     * 2132018458), since error and name fields sort between them.
     */
    public static int ap_sim_charge_business_title = 2132018440;

    public static int ap_sim_charge_default = 2132018441;

    public static int ap_sim_charge_direct_charge = 2132018442;

    public static int ap_sim_charge_direct_charge_amount_title = 2132018443;

    public static int ap_sim_charge_direct_charge_empty_product_error = 2132018444;

    public static int ap_sim_charge_direct_charge_tab_auto_charge_activation = 2132018445;

    public static int ap_sim_charge_direct_charge_tab_choose_operator_tarabord_title = 2132018446;

    public static int ap_sim_charge_direct_charge_tab_choose_operator_title = 2132018447;

    public static int ap_sim_charge_direct_charge_tab_contact_btn_text = 2132018448;

    public static int ap_sim_charge_direct_charge_tab_enter_mobile_title = 2132018449;

    public static int ap_sim_charge_direct_charge_tab_recent_purchase_title = 2132018450;

    public static int ap_sim_charge_error_no_any_charge_product = 2132018451;

    public static int ap_sim_charge_mobile_not_valid_error = 2132018452;

    public static int ap_sim_charge_my_number = 2132018453;

    public static int ap_sim_charge_operator_name = 2132018454;

    public static int ap_sim_charge_operator_products_not_exists_error = 2132018455;

    public static int ap_sim_charge_pin_charge = 2132018456;

    public static int ap_sim_charge_pin_charge_tab_amount_empty_error = 2132018457;

    public static int ap_sim_charge_pin_charge_tab_operator_amount_title = 2132018458;

    public static int ap_sim_charge_strange_charge = 2132018459;

    public static int ap_source_card_picker_empty_view_sub_text = 2132018460;

    public static int ap_source_card_picker_empty_view_text = 2132018461;

    public static int ap_source_card_picker_refresh_failed_text = 2132018462;

    public static int ap_source_card_picker_refresh_success_text = 2132018463;

    /**
     * The ap_telepardaz_ fields run 2132018464 to 2132018505. merchant_register_btn_text
     * (2132018470) precedes the ten merchant_register_complete_ fields, because "btn" sorts before
     * "complete".
     */
    public static int ap_telepardaz_business_title = 2132018464;

    public static int ap_telepardaz_enter_code = 2132018465;

    public static int ap_telepardaz_merchant_code = 2132018466;

    public static int ap_telepardaz_merchant_code_description = 2132018467;

    public static int ap_telepardaz_merchant_error_get_info_default_text = 2132018468;

    public static int ap_telepardaz_merchant_page_title = 2132018469;

    public static int ap_telepardaz_merchant_register_btn_text = 2132018470;

    public static int ap_telepardaz_merchant_register_complete_address = 2132018471;

    public static int ap_telepardaz_merchant_register_complete_btn_text = 2132018472;

    public static int ap_telepardaz_merchant_register_complete_location_need = 2132018473;

    public static int ap_telepardaz_merchant_register_complete_location_permission = 2132018474;

    public static int ap_telepardaz_merchant_register_complete_page_title = 2132018475;

    public static int ap_telepardaz_merchant_register_complete_scan_pay_ap = 2132018476;

    public static int ap_telepardaz_merchant_register_complete_succeed = 2132018477;

    public static int ap_telepardaz_merchant_register_complete_upload_image = 2132018478;

    public static int ap_telepardaz_merchant_register_error_action_text = 2132018479;

    public static int ap_telepardaz_merchant_register_error_default_text = 2132018480;

    public static int ap_telepardaz_merchant_share_qr_ap_text = 2132018481;

    public static int ap_telepardaz_merchant_share_qr_call_center_text = 2132018482;

    public static int ap_telepardaz_my_qr = 2132018483;

    public static int ap_telepardaz_optional = 2132018484;

    public static int ap_telepardaz_reason = 2132018485;

    public static int ap_telepardaz_receives = 2132018486;

    public static int ap_telepardaz_receives_empty_view_text = 2132018487;

    public static int ap_telepardaz_receives_share_mobile = 2132018488;

    public static int ap_telepardaz_receives_share_title = 2132018489;

    public static int ap_telepardaz_receives_swipe_down_help_text = 2132018490;

    public static int ap_telepardaz_receives_tranaction_count = 2132018491;

    public static int ap_telepardaz_rotate_to_show_qr_text = 2132018492;

    public static int ap_telepardaz_rotated_qr_description_text = 2132018493;

    public static int ap_telepardaz_rotated_qr_error_get_info_default_text = 2132018494;

    public static int ap_telepardaz_rotated_qr_signup_text = 2132018495;

    public static int ap_telepardaz_scanner_choose_company_dialog_title = 2132018496;

    public static int ap_telepardaz_scanner_flashlight = 2132018497;

    public static int ap_telepardaz_scanner_page_title = 2132018498;

    public static int ap_telepardaz_scanner_top_sub_text = 2132018499;

    public static int ap_telepardaz_scanner_top_text = 2132018500;

    public static int ap_telepardaz_setting_reviewing_the_photo = 2132018501;

    public static int ap_telepardaz_standalone_enter_value = 2132018502;

    public static int ap_telepardaz_standalone_error_load_merchant_info = 2132018503;

    public static int ap_telepardaz_sync_218_default_text = 2132018504;

    public static int ap_telepardaz_withdraw_lir_title_default = 2132018505;

    /**
     * The ap_transaction_list_filter fields run 2132018506 to 2132018521. error_after_today
     * (2132018509) through error_start_date (2132018512) are placed by spelling, not by the order
     * the checks might run.
     */
    public static int ap_transaction_list_filter_chip_content_description_prefix = 2132018506;

    public static int ap_transaction_list_filter_chip_icon_description = 2132018507;

    public static int ap_transaction_list_filter_date = 2132018508;

    public static int ap_transaction_list_filter_error_after_today = 2132018509;

    public static int ap_transaction_list_filter_error_empty = 2132018510;

    public static int ap_transaction_list_filter_error_end_date = 2132018511;

    public static int ap_transaction_list_filter_error_start_date = 2132018512;

    public static int ap_transaction_list_filter_from_date = 2132018513;

    public static int ap_transaction_list_filter_options = 2132018514;

    public static int ap_transaction_list_filter_payment_way = 2132018515;

    public static int ap_transaction_list_filter_show_result = 2132018516;

    public static int ap_transaction_list_filter_to_date = 2132018517;

    public static int ap_transaction_list_filter_trans_status = 2132018518;

    public static int ap_transaction_list_filter_trans_time = 2132018519;

    public static int ap_transaction_list_filter_trans_type = 2132018520;

    public static int ap_transaction_list_filters_title = 2132018521;

    public static int ap_transaction_retry_inquiry = 2132018522;

    public static int ap_transactions_bank_source = 2132018523;

    public static int ap_transactions_dialog_trans_remove_message = 2132018524;

    public static int ap_transactions_list_title = 2132018525;

    public static int ap_transactions_payment_way = 2132018526;

    public static int ap_transactions_payment_way_direct = 2132018527;

    public static int ap_transactions_payment_way_tally = 2132018528;

    public static int ap_transactions_payment_way_wallet = 2132018529;

    public static int ap_update_auto_download_description = 2132018530;

    public static int ap_update_auto_download_title = 2132018531;

    public static int ap_update_change_log = 2132018532;

    public static int ap_update_pause = 2132018533;

    public static int ap_update_title = 2132018534;

    /**
     * The ap_usefull_input fields run 2132018535 to 2132018566. Each edit_ kind (bill, mobile,
     * phone, tele) has name_hint, title and value_hint at +0, +1 and +2, starting at 2132018540,
     * 2132018543, 2132018547 and 2132018550. edit_name_empty_hint (2132018546) breaks that stride.
     */
    public static int ap_usefull_input_bill_description = 2132018535;

    public static int ap_usefull_input_bill_id_item = 2132018536;

    public static int ap_usefull_input_delete_item_hint = 2132018537;

    public static int ap_usefull_input_description = 2132018538;

    public static int ap_usefull_input_destination_cards_item = 2132018539;

    public static int ap_usefull_input_edit_bill_name_hint = 2132018540;

    public static int ap_usefull_input_edit_bill_title = 2132018541;

    public static int ap_usefull_input_edit_bill_value_hint = 2132018542;

    public static int ap_usefull_input_edit_mobile_name_hint = 2132018543;

    public static int ap_usefull_input_edit_mobile_title = 2132018544;

    public static int ap_usefull_input_edit_mobile_value_hint = 2132018545;

    public static int ap_usefull_input_edit_name_empty_hint = 2132018546;

    public static int ap_usefull_input_edit_phone_name_hint = 2132018547;

    public static int ap_usefull_input_edit_phone_title = 2132018548;

    public static int ap_usefull_input_edit_phone_value_hint = 2132018549;

    public static int ap_usefull_input_edit_tele_name_hint = 2132018550;

    public static int ap_usefull_input_edit_tele_title = 2132018551;

    public static int ap_usefull_input_edit_tele_value_hint = 2132018552;

    public static int ap_usefull_input_empty_description = 2132018553;

    public static int ap_usefull_input_mobile_description = 2132018554;

    public static int ap_usefull_input_mobile_number_item = 2132018555;

    public static int ap_usefull_input_persons_info_item = 2132018556;

    public static int ap_usefull_input_phone_description = 2132018557;

    public static int ap_usefull_input_phone_number_item = 2132018558;

    public static int ap_usefull_input_pin_item_hint = 2132018559;

    public static int ap_usefull_input_plate_number_item = 2132018560;

    public static int ap_usefull_input_registered_cards_description = 2132018561;

    public static int ap_usefull_input_set_as_default = 2132018562;

    public static int ap_usefull_input_tele_description = 2132018563;

    public static int ap_usefull_input_telepardaz_item = 2132018564;

    public static int ap_usefull_input_title = 2132018565;

    public static int ap_usefull_input_unpin_item_hint = 2132018566;

    public static int ap_version_app_is_updated = 2132018567;

    public static int ap_version_auto_update_dialog_title = 2132018568;

    public static int ap_version_auto_update_install_button = 2132018569;

    public static int ap_version_auto_update_install_text = 2132018570;

    public static int ap_version_by_value = 2132018571;

    public static int ap_version_later_button = 2132018572;

    public static int ap_version_update_button = 2132018573;

    /**
     * The ap_voip_ fields run 2132018574 to 2132018603. answer_notification_action_title
     * (2132018584) and decline_notification_action_title (2132018587) are apart, so code that
     * pairs an answer label with a decline label must name both.
     */
    public static int ap_voip_activation_contact_permission_description = 2132018574;

    public static int ap_voip_activation_contact_permission_title = 2132018575;

    public static int ap_voip_activation_description = 2132018576;

    public static int ap_voip_activation_error = 2132018577;

    public static int ap_voip_activation_notification_permission_description = 2132018578;

    public static int ap_voip_activation_notification_permission_title = 2132018579;

    public static int ap_voip_activation_permission_access = 2132018580;

    public static int ap_voip_activation_permission_hint = 2132018581;

    public static int ap_voip_activation_postpone = 2132018582;

    public static int ap_voip_activation_title = 2132018583;

    public static int ap_voip_answer_notification_action_title = 2132018584;

    public static int ap_voip_call_history_title = 2132018585;

    public static int ap_voip_change_destination_number = 2132018586;

    public static int ap_voip_decline_notification_action_title = 2132018587;

    public static int ap_voip_default_participant_name = 2132018588;

    public static int ap_voip_destination_service_disabled_error = 2132018589;

    public static int ap_voip_extract_contact_error = 2132018590;

    public static int ap_voip_incoming_call_notification_title = 2132018591;

    public static int ap_voip_invalid_number_selected = 2132018592;

    public static int ap_voip_just_now = 2132018593;

    public static int ap_voip_minute_before = 2132018594;

    public static int ap_voip_miss_call_notification_title = 2132018595;

    public static int ap_voip_mute_call_title = 2132018596;

    public static int ap_voip_no_call_mode_error = 2132018597;

    public static int ap_voip_ongoing_notification_content = 2132018598;

    public static int ap_voip_out_going_call_title = 2132018599;

    public static int ap_voip_participant_number = 2132018600;

    public static int ap_voip_speaker_call_title = 2132018601;

    public static int ap_voip_swipe_down_to_decline = 2132018602;

    public static int ap_voip_swipe_up_to_answer = 2132018603;

    /**
     * The ap_wallet_ fields run 2132018604 to 2132018653. ap_wallet_withdraw (2132018638) is a
     * prefix of every withdraw_ field after it, and withdraw_with_wage at 2132018653 is the
     * highest ap_ value.
     */
    public static int ap_wallet_acceptors_toolbar_title = 2132018604;

    public static int ap_wallet_balance_loading_message = 2132018605;

    public static int ap_wallet_business_title = 2132018606;

    public static int ap_wallet_charge_business_title = 2132018607;

    public static int ap_wallet_charge_button_text = 2132018608;

    public static int ap_wallet_charge_circle_text = 2132018609;

    public static int ap_wallet_deposit = 2132018610;

    public static int ap_wallet_enter_amount = 2132018611;

    public static int ap_wallet_error_get_data = 2132018612;

    public static int ap_wallet_export_statement_title = 2132018613;

    public static int ap_wallet_permission_setting_service_empty = 2132018614;

    public static int ap_wallet_permission_setting_service_title = 2132018615;

    public static int ap_wallet_setting_access_management = 2132018616;

    public static int ap_wallet_statement_display_button_text = 2132018617;

    public static int ap_wallet_statement_empty_text = 2132018618;

    public static int ap_wallet_statement_export_report_file = 2132018619;

    public static int ap_wallet_statement_reference_number = 2132018620;

    public static int ap_wallet_statement_report_sent = 2132018621;

    public static int ap_wallet_statement_report_time_scope = 2132018622;

    public static int ap_wallet_statement_title = 2132018623;

    public static int ap_wallet_title = 2132018624;

    public static int ap_wallet_transfer_business_title = 2132018625;

    public static int ap_wallet_transfer_circle_text = 2132018626;

    public static int ap_wallet_transfer_destination = 2132018627;

    public static int ap_wallet_transfer_dialog_button_confirm_and_transfer = 2132018628;

    public static int ap_wallet_transfer_dialog_button_edit = 2132018629;

    public static int ap_wallet_transfer_dialog_info_default_text = 2132018630;

    public static int ap_wallet_transfer_dialog_title = 2132018631;

    public static int ap_wallet_transfer_error_same_mobile = 2132018632;

    public static int ap_wallet_transfer_next_button_text = 2132018633;

    public static int ap_wallet_transfer_next_button_text_with_wage = 2132018634;

    public static int ap_wallet_transfer_report_dest_mobile = 2132018635;

    public static int ap_wallet_transfer_report_title = 2132018636;

    public static int ap_wallet_transfer_top_page_text = 2132018637;

    public static int ap_wallet_withdraw = 2132018638;

    public static int ap_wallet_withdraw_balance_can_withdraw_label = 2132018639;

    public static int ap_wallet_withdraw_business_title = 2132018640;

    public static int ap_wallet_withdraw_card_activation_btn_text_with_wage = 2132018641;

    public static int ap_wallet_withdraw_card_activation_failed = 2132018642;

    public static int ap_wallet_withdraw_card_activation_go_to_cashout = 2132018643;

    public static int ap_wallet_withdraw_card_activation_page_title = 2132018644;

    public static int ap_wallet_withdraw_card_activation_request_title = 2132018645;

    public static int ap_wallet_withdraw_card_activation_successfully_done = 2132018646;

    public static int ap_wallet_withdraw_card_picker_title = 2132018647;

    public static int ap_wallet_withdraw_circle_text = 2132018648;

    public static int ap_wallet_withdraw_error_enter_valid_card = 2132018649;

    public static int ap_wallet_withdraw_report_deposit_to = 2132018650;

    public static int ap_wallet_withdraw_report_export_btn_title = 2132018651;

    public static int ap_wallet_withdraw_report_title = 2132018652;

    public static int ap_wallet_withdraw_with_wage = 2132018653;

    /**
     * appbar_scrolling_view_behavior holds 2132018655, 2 above ap_wallet_withdraw_with_wage
     * (2132018653). "ap_" sorts before "app" because '_' (95) is below 'p' (112), which puts every
     * ap_ field first.
     */
    public static int appbar_scrolling_view_behavior = 2132018655;

    public static int are_you_sure_to_remove = 2132018656;

    public static int assign_number_to_card = 2132018657;

    public static int assign_number_to_card_title = 2132018658;

    public static int audio = 2132018659;

    public static int avatar = 2132018660;

    public static int bank_card = 2132018661;

    public static int bill_inquiry_and_payment = 2132018662;

    public static int bill_message_error_getting_web_data = 2132018663;

    public static int bill_pay = 2132018664;

    public static int bill_pay_page_title = 2132018665;

    public static int bill_payment_with_qr = 2132018666;

    /**
     * bottom_sheet_behavior (2132018667) precedes bottomsheet_action_expand_halfway (2132018670),
     * since '_' (95) sorts below 's' (115). The step of 3 between them means no field here has
     * 2132018668 or 2132018669.
     */
    public static int bottom_sheet_behavior = 2132018667;

    public static int bottomsheet_action_expand_halfway = 2132018670;

    /**
     * The seven call_notification_ fields take 2132018672 to 2132018678. answer_action is a prefix
     * of answer_video_action, so the video variant follows it at 2132018673.
     */
    public static int call_notification_answer_action = 2132018672;

    public static int call_notification_answer_video_action = 2132018673;

    public static int call_notification_decline_action = 2132018674;

    public static int call_notification_hang_up_action = 2132018675;

    public static int call_notification_incoming_text = 2132018676;

    public static int call_notification_ongoing_text = 2132018677;

    public static int call_notification_screening_text = 2132018678;

    /**
     * card_default_message_text holds 2132018702, 24 above call_notification_screening_text
     * (2132018678) on the line above. Steps of this size appear in several places, so a value
     * range is not a reliable way to test which group a field is in.
     */
    public static int card_default_message_text = 2132018702;

    public static int card_delete_confirm = 2132018703;

    public static int card_empty_view_text = 2132018704;

    public static int card_hub_dialog_reactivation_button_text = 2132018705;

    public static int card_hub_error_in_get_hub_link = 2132018706;

    public static int card_hub_error_in_get_response = 2132018707;

    public static int card_hub_error_in_get_response_try_again = 2132018708;

    public static int card_hub_error_in_get_tran_id = 2132018709;

    public static int card_hub_error_in_network_try_again = 2132018710;

    public static int card_hub_error_in_sync_cards_try_again = 2132018711;

    public static int card_hub_response_is_not_valid_try_again = 2132018712;

    public static int card_hub_tran_or_key_id_empty_enrollment = 2132018713;

    public static int card_hub_tran_or_key_id_empty_reactivation = 2132018714;

    public static int card_item_picker_empty_view_text = 2132018715;

    public static int card_management_add_to_shaparak_hub = 2132018716;

    public static int card_management_cashoutable_remove_message = 2132018717;

    public static int card_management_default_card = 2132018718;

    public static int card_management_shaparak_card_desc = 2132018719;

    public static int card_management_shaparak_info_desc = 2132018720;

    public static int card_management_wallet_cashout_desc = 2132018721;

    public static int card_name = 2132018722;

    public static int card_picker_add_new_button_text = 2132018723;

    public static int card_picker_dest_card_toolbar_title = 2132018724;

    public static int card_picker_item_default_card = 2132018725;

    public static int card_picker_item_need_register_in_shaparak = 2132018726;

    public static int card_reactivation_successfully_done = 2132018727;

    public static int card_register_successfully_done = 2132018728;

    public static int card_remove_default_message_text = 2132018729;

    /**
     * card_to_card (2132018730) is a prefix of card_to_card_transfer (2132018731) and takes the
     * lower value. Callers must pick the exact field, because both names fit a card-to-card
     * screen.
     */
    public static int card_to_card = 2132018730;

    public static int card_to_card_transfer = 2132018731;

    public static int character_counter_content_description = 2132018732;

    public static int character_counter_overflowed_content_description = 2132018733;

    public static int character_counter_pattern = 2132018734;

    public static int charged_number = 2132018735;

    public static int choose_amount = 2132018736;

    public static int choose_as_default_card = 2132018737;

    public static int choose_payment_choice_between_end_mid_term_txt_fa = 2132018738;

    public static int choose_payment_type = 2132018739;

    public static int city = 2132018740;

    public static int clear_text_end_icon_content_description = 2132018741;

    /**
     * comma holds 2132018747, 6 above clear_text_end_icon_content_description (2132018741). Values
     * in between belong to no field in this class.
     */
    public static int comma = 2132018747;

    /**
     * Fifteen common_google_play_services_ fields take 2132018748 to 2132018762 in name order.
     * common_open_on_phone (2132018763) and the two signin fields (2132018764 and 2132018765)
     * follow, because "google" < "open" < "signin".
     */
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

    /**
     * confirm_failed_please_repeat holds 2132018767. The next values skip one and two at a time:
     * data_received_pin_fa is 2132018769, data_received_serial_fa is 2132018770, and
     * default_error_msg is 2132018772.
     */
    public static int confirm_failed_please_repeat = 2132018767;

    public static int data_received_pin_fa = 2132018769;

    public static int data_received_serial_fa = 2132018770;

    public static int default_error_msg = 2132018772;

    /**
     * dest_card_management_title holds 2132018776, 4 above default_error_msg (2132018772). The
     * seven dest_ fields through dest_title (2132018782) are consecutive.
     */
    public static int dest_card_management_title = 2132018776;

    public static int dest_card_pin_text = 2132018777;

    public static int dest_card_pinned_message_text = 2132018778;

    public static int dest_card_remove_pin_message_text = 2132018779;

    public static int dest_card_search_hint = 2132018780;

    public static int dest_pin_limit_text = 2132018781;

    public static int dest_title = 2132018782;

    public static int detail = 2132018783;

    public static int dialog_added_score_label = 2132018784;

    /**
     * The digital_signature_ fields run 2132018785 to 2132018846. They are separate from the
     * ap_digital_sign_ fields (2132017432 to 2132017474), so code handling one flow may need
     * fields from both ranges.
     */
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

    /**
     * certificate_status (2132018797) is a prefix of its eight state variants, active (2132018798)
     * through unusable (2132018805). The state order is alphabetical, so a lookup from a server
     * state to a field must list each pair.
     */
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

    /**
     * direct_charge_filter (2132018847) is followed by dsign_study_rules at 2132018849, a step of
     * 2. The two dsign_ fields are apart from the digital_signature_ ones because "ds" sorts after
     * "di".
     */
    public static int direct_charge_filter = 2132018847;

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

    /**
     * The two fab_transformation fields take 2132018878 and 2132018879. The next field,
     * fcm_fallback_notification_channel_label, jumps to 2132018917, a step of 38.
     */
    public static int fab_transformation_scrim_behavior = 2132018878;

    public static int fab_transformation_sheet_behavior = 2132018879;

    public static int fcm_fallback_notification_channel_label = 2132018917;

    public static int film = 2132018918;

    public static int filter_type_success = 2132018919;

    public static int filter_type_unknwon = 2132018920;

    public static int filter_type_unsuccess = 2132018921;

    public static int filters = 2132018922;

    /**
     * The seven fingerprint_ fields take 2132018923 to 2132018929, with dialog_touch_sensor first
     * and not_recognized last. The biometric errors under ap_obmemex_ use other values, so each
     * flow must name its own field.
     */
    public static int fingerprint_dialog_touch_sensor = 2132018923;

    public static int fingerprint_error_hw_not_available = 2132018924;

    public static int fingerprint_error_hw_not_present = 2132018925;

    public static int fingerprint_error_lockout = 2132018926;

    public static int fingerprint_error_no_fingerprints = 2132018927;

    public static int fingerprint_error_user_canceled = 2132018928;

    public static int fingerprint_not_recognized = 2132018929;

    public static int frequently_item_picker_type_error = 2132018931;

    public static int from = 2132018932;

    public static int generic_error_no_device_credential = 2132018934;

    public static int generic_error_no_keyguard = 2132018935;

    public static int generic_error_user_canceled = 2132018936;

    /**
     * hide_bottom_view_on_scroll_behavior holds 2132019020, 84 above generic_error_user_canceled
     * (2132018936). This is the largest step between neighbouring lines in the lowercase part of
     * the class.
     */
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

    /**
     * initiate_3g_package_title_fa holds 2132019032, 3 above image (2132019029). The three
     * initiate_ titles are consecutive up to 2132019034.
     */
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

    /**
     * lbl_3gpackage_call (2132019055), combo (2132019056) and combo_short (2132019057) come first
     * among lbl_, because '3' sorts below every letter. combo is a prefix of combo_short.
     */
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

    /**
     * The twenty lbl_report_ fields run 2132019087 (amount) to 2132019106 (wage_amount) with no
     * jumps. A receipt built from them must name each row, because value order is only
     * alphabetical order.
     */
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

    public static int lbl_select_your_favorite_major_for_sgin_up = 2132019110;

    /**
     * The six lbl_sfsn_ fields take 2132019111 to 2132019116. destCard (2132019112) keeps its
     * capital C, so refer to it exactly as written.
     */
    public static int lbl_sfsn_bill = 2132019111;

    public static int lbl_sfsn_destCard = 2132019112;

    public static int lbl_sfsn_merchant = 2132019113;

    public static int lbl_sfsn_mobile = 2132019114;

    public static int lbl_sfsn_person = 2132019115;

    public static int lbl_sfsn_phone = 2132019116;

    public static int lbl_size = 2132019117;

    public static int lbl_tran_report_item_card = 2132019118;

    public static int lbl_upload_id = 2132019119;

    public static int lbl_upload_title = 2132019120;

    /**
     * material_clock_display_divider holds 2132019204, 84 above lbl_upload_title (2132019120). The
     * material_ fields after it jump by 2 in two places, so this group has no unbroken stride.
     */
    public static int material_clock_display_divider = 2132019204;

    public static int material_clock_toggle_content_description = 2132019205;

    public static int material_hour_selection = 2132019207;

    public static int material_hour_suffix = 2132019208;

    public static int material_minute_selection = 2132019209;

    public static int material_minute_suffix = 2132019210;

    /**
     * The five material_motion_easing_ fields take 2132019211 to 2132019215. Like every field in
     * this class they are int values, not the easing curves their names mention.
     */
    public static int material_motion_easing_accelerated = 2132019211;

    public static int material_motion_easing_decelerated = 2132019212;

    public static int material_motion_easing_emphasized = 2132019213;

    public static int material_motion_easing_linear = 2132019214;

    public static int material_motion_easing_standard = 2132019215;

    public static int material_slider_range_end = 2132019216;

    public static int material_slider_range_start = 2132019217;

    public static int material_timepicker_am = 2132019219;

    public static int material_timepicker_clock_mode_description = 2132019220;

    public static int material_timepicker_hour = 2132019221;

    public static int material_timepicker_minute = 2132019222;

    public static int material_timepicker_pm = 2132019223;

    public static int material_timepicker_select_time = 2132019224;

    public static int material_timepicker_text_input_mode_description = 2132019225;

    /**
     * merchant holds 2132019264, 39 above material_timepicker_text_input_mode_description
     * (2132019225). merchant is a prefix of merchant_name (2132019265), so it comes first.
     */
    public static int merchant = 2132019264;

    public static int merchant_name = 2132019265;

    /**
     * message_error_1120 holds 2132019266, while ap_general_error_1120 holds 2132017548. The same
     * suffix in two names does not make their values equal, so code mapping error 1120 must pick
     * one field on purpose.
     */
    public static int message_error_1120 = 2132019266;

    /**
     * The four webpayment error fields take 2132019267 to 2132019270 for the suffixes 0, 1001,
     * 1002 and 2020. The suffixes sort as strings here and also as numbers, but the values still
     * have no arithmetic link to them.
     */
    public static int message_error_webpayment_0 = 2132019267;

    public static int message_error_webpayment_1001 = 2132019268;

    public static int message_error_webpayment_1002 = 2132019269;

    public static int message_error_webpayment_2020 = 2132019270;

    public static int message_merchantid_cant_pay = 2132019271;

    public static int message_package_not_found_in_selected_category = 2132019272;

    public static int message_saved_to_clipboard = 2132019273;

    public static int message_select_sim_type = 2132019274;

    public static int mid_term = 2132019275;

    public static int min_amount_middle_text = 2132019276;

    public static int min_amount_top_text = 2132019277;

    public static int mobile_and_phone_bill = 2132019278;

    public static int mobile_and_phone_number_error = 2132019279;

    public static int mobile_no = 2132019280;

    public static int month = 2132019281;

    public static int more_info = 2132019282;

    public static int msg_your_dept_is_zero = 2132019284;

    /**
     * mtrl_badge_numberless_content_description holds 2132019285, and
     * mtrl_chip_close_icon_content_description jumps to 2132019299, a step of 14.
     */
    public static int mtrl_badge_numberless_content_description = 2132019285;

    public static int mtrl_chip_close_icon_content_description = 2132019299;

    public static int mtrl_exceed_max_badge_number_content_description = 2132019300;

    public static int mtrl_exceed_max_badge_number_suffix = 2132019301;

    /**
     * The mtrl_picker_ fields start at 2132019302 and skip single values at several points, for
     * example from 2132019303 to 2132019305. Walk them by name, not by adding one to the previous
     * value.
     */
    public static int mtrl_picker_a11y_next_month = 2132019302;

    public static int mtrl_picker_a11y_prev_month = 2132019303;

    public static int mtrl_picker_announce_current_selection = 2132019305;

    public static int mtrl_picker_cancel = 2132019307;

    public static int mtrl_picker_confirm = 2132019308;

    public static int mtrl_picker_date_header_selected = 2132019309;

    public static int mtrl_picker_date_header_title = 2132019310;

    public static int mtrl_picker_date_header_unselected = 2132019311;

    public static int mtrl_picker_day_of_week_column_header = 2132019312;

    public static int mtrl_picker_invalid_format = 2132019314;

    public static int mtrl_picker_invalid_format_example = 2132019315;

    public static int mtrl_picker_invalid_format_use = 2132019316;

    public static int mtrl_picker_invalid_range = 2132019317;

    public static int mtrl_picker_navigate_to_year_description = 2132019319;

    public static int mtrl_picker_out_of_range = 2132019320;

    public static int mtrl_picker_range_header_only_end_selected = 2132019321;

    public static int mtrl_picker_range_header_only_start_selected = 2132019322;

    public static int mtrl_picker_range_header_selected = 2132019323;

    public static int mtrl_picker_range_header_title = 2132019324;

    public static int mtrl_picker_range_header_unselected = 2132019325;

    public static int mtrl_picker_save = 2132019326;

    public static int mtrl_picker_text_input_date_hint = 2132019328;

    public static int mtrl_picker_text_input_date_range_end_hint = 2132019329;

    public static int mtrl_picker_text_input_date_range_start_hint = 2132019330;

    public static int mtrl_picker_text_input_day_abbr = 2132019331;

    public static int mtrl_picker_text_input_month_abbr = 2132019332;

    public static int mtrl_picker_text_input_year_abbr = 2132019333;

    public static int mtrl_picker_toggle_to_calendar_input_mode = 2132019335;

    public static int mtrl_picker_toggle_to_day_selection = 2132019336;

    public static int mtrl_picker_toggle_to_text_input_mode = 2132019337;

    public static int mtrl_picker_toggle_to_year_selection = 2132019338;

    /**
     * nav_app_bar_navigate_up_description holds 2132019351, 13 above
     * mtrl_picker_toggle_to_year_selection (2132019338). The open_drawer field follows at
     * 2132019352.
     */
    public static int nav_app_bar_navigate_up_description = 2132019351;

    public static int nav_app_bar_open_drawer_description = 2132019352;

    public static int no_choice_for_payment_txt_fa = 2132019356;

    public static int no_payment_id = 2132019357;

    public static int operation_failed_with_error = 2132019359;

    public static int operation_successfully_done = 2132019360;

    public static int option_bottom_sheet_card_transaction_list = 2132019361;

    public static int option_bottom_sheet_copy_card_number = 2132019362;

    public static int others = 2132019363;

    public static int param_your_account_balance = 2132019364;

    public static int password_toggle_content_description = 2132019365;

    /**
     * The four path_password_ fields take 2132019366 to 2132019369. eye is a prefix of
     * eye_mask_strike_through and eye_mask_visible, and strike_through sorts last.
     */
    public static int path_password_eye = 2132019366;

    public static int path_password_eye_mask_strike_through = 2132019367;

    public static int path_password_eye_mask_visible = 2132019368;

    public static int path_password_strike_through = 2132019369;

    public static int pay_to = 2132019370;

    public static int payment_bill_filter = 2132019371;

    public static int payment_dept = 2132019372;

    public static int payment_id = 2132019373;

    public static int payment_wallet_report_enter_email = 2132019374;

    public static int permission_deny_location_body = 2132019375;

    public static int persian = 2132019376;

    public static int phone_bill_filter = 2132019378;

    public static int phone_no = 2132019379;

    public static int phone_number_error = 2132019380;

    public static int pin = 2132019381;

    public static int pin_charge_filter = 2132019382;

    public static int please_select_date = 2132019383;

    public static int profile_inforamtion = 2132019384;

    public static int promotions_header = 2132019386;

    public static int purchase_charge_page_title = 2132019387;

    public static int purchase_insurance = 2132019388;

    public static int purchase_internet_activtiy_page_title = 2132019389;

    public static int recent_transaction_new = 2132019392;

    public static int refrence_no = 2132019393;

    public static int refresh = 2132019394;

    public static int refresh_success = 2132019395;

    public static int register_user_info = 2132019396;

    public static int registration_in_progress = 2132019397;

    public static int report_text_pay_by_apsan_credit = 2132019398;

    public static int save_to_bill_list_checkbox_text = 2132019400;

    public static int save_to_bill_list_dialog_body_text = 2132019401;

    public static int save_to_bill_list_dialog_title = 2132019402;

    public static int search_menu_title = 2132019403;

    public static int select_city = 2132019407;

    public static int select_mobile_operator = 2132019408;

    public static int send_message_bt_empty_layout = 2132019410;

    public static int send_sample = 2132019411;

    public static int service_bill = 2132019412;

    public static int setting_point_config = 2132019413;

    public static int shaparak_card_enrollment_message = 2132019414;

    public static int shaparak_card_reactivation_message = 2132019415;

    public static int shaparak_register_card_text = 2132019416;

    public static int source_card_management_title = 2132019420;

    /**
     * status_bar_notification_info_overflow holds 2132019424, 4 above source_card_management_title
     * (2132019420). The short names after it (submit, supervisor_menu, sync_card, tel) skip values
     * at uneven steps.
     */
    public static int status_bar_notification_info_overflow = 2132019424;

    public static int submit = 2132019425;

    public static int supervisor_menu = 2132019426;

    public static int sync_card = 2132019428;

    public static int tel = 2132019430;

    /**
     * The four textGeneral_ fields take 2132019432 to 2132019435 and come before text_balance
     * (2132019436). Uppercase 'G' (71) sorts below '_' (95), which gives them the lower values.
     */
    public static int textGeneral_contain = 2132019432;

    public static int textGeneral_package = 2132019433;

    public static int textGeneral_withPrice = 2132019434;

    public static int textGeneral_withVolume = 2132019435;

    public static int text_balance = 2132019436;

    /**
     * text_gige_byte (2132019437) is a prefix of text_gige_byte_short (2132019438). The kilo and
     * mega short forms follow at 2132019439 and 2132019440, so there is no long form for those
     * two.
     */
    public static int text_gige_byte = 2132019437;

    public static int text_gige_byte_short = 2132019438;

    public static int text_kilo_byte_short = 2132019439;

    public static int text_mega_byte_short = 2132019440;

    public static int text_my_qr_loading_merchant_code = 2132019441;

    /**
     * title_3g_package (2132019442) and title_3g_package_no_internet (2132019443) come first among
     * the title_ fields, because '3' sorts below every letter. title_activity_report follows at
     * 2132019444.
     */
    public static int title_3g_package = 2132019442;

    public static int title_3g_package_no_internet = 2132019443;

    public static int title_activity_report = 2132019444;

    public static int title_bill_payment = 2132019445;

    public static int title_charge = 2132019446;

    public static int title_contacts = 2132019447;

    public static int title_display_balance = 2132019448;

    public static int title_for = 2132019449;

    public static int title_mobile_bill_payment = 2132019450;

    public static int title_my_qr_enter_neshan_code = 2132019451;

    public static int title_payment_report = 2132019452;

    public static int title_phone_bill_payment = 2132019453;

    public static int title_phone_mobile_bill_payment = 2132019454;

    public static int title_purchase_package = 2132019455;

    public static int title_purchase_package_param = 2132019456;

    public static int title_register = 2132019457;

    public static int title_report_status_fail = 2132019458;

    public static int title_report_status_success = 2132019459;

    public static int title_report_status_unknown = 2132019460;

    public static int title_sabanet_bandwidth = 2132019461;

    public static int title_sabanet_charge = 2132019462;

    public static int title_share_using = 2132019463;

    /**
     * to holds 2132019464, one above title_share_using (2132019463). The next field,
     * transaction_status_succeed_fa, jumps to 2132019468.
     */
    public static int to = 2132019464;

    public static int transaction_status_succeed_fa = 2132019468;

    public static int try_again = 2132019469;

    public static int unknown_barcode_error = 2132019470;

    public static int update_recommend_message = 2132019471;

    public static int view_festival_manifest = 2132019472;

    public static int wallet_balance_with_colon = 2132019473;

    public static int wallet_charge = 2132019474;

    public static int wallet_get_interest_button_text = 2132019475;

    public static int wallet_get_interest_successful_message = 2132019476;

    public static int wallet_supported_companies = 2132019477;

    public static int year = 2132019478;

    /**
     * zero_amount_error holds 2132019479, the highest value here. That leaves 2147483647 -
     * 2132019479 = 15464168 before Integer.MAX_VALUE, so adding more than that to this value in
     * int arithmetic wraps to a negative number.
     */
    public static int zero_amount_error = 2132019479;
}
