package app.resources3;

/**
 * Holds one public static int per name, and nothing else. Being abstract, the class cannot be
 * instantiated directly, so the fields are read statically. They are not final, so they are not
 * compile-time constants. They cannot be used as switch case labels, every read fetches the
 * field's current value at run time, and any code with access can reassign them.
 */
public abstract class StringResourceIds {

    /**
     * The values form one unbroken run that rises by one per field, in the order the fields are
     * declared. This first field holds 2132018416 and the last holds 2132018739, which is 323
     * higher, so 324 fields cover exactly 324 consecutive ints. Adding a name or changing a value
     * anywhere in the run breaks that contiguity unless every following value is shifted to match.
     */
    public static int ap_security_device_credential_biometric_prompt_sub_title = 2132018416;
    public static int ap_security_device_credential_biometric_prompt_title = 2132018417;
    public static int ap_shortcut_popup_title = 2132018418;
    public static int ap_shortcut_short_label_title = 2132018419;
    /**
     * Upper-case letters sort before lower-case ones in this ordering. That does not matter for
     * aboutUs here, because the first letter that differs from the next name is a lower-case 'a'
     * against 'c'.
     */
    public static int ap_sidebar_aboutUs = 2132018420;
    public static int ap_sidebar_card_management = 2132018421;
    public static int ap_sidebar_card_management_subtitle = 2132018422;
    public static int ap_sidebar_card_management_title = 2132018423;
    /**
     * Names are in plain character-code order, so a shorter name comes before any longer name that
     * starts with it. ap_sidebar_column_mode (2132018424) precedes ap_sidebar_column_mode_subtitle
     * (2132018425). A new field keeps the sequence sorted only if it goes where that ordering puts
     * it.
     */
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
    /**
     * All values are distinct. Two fields sharing a number would make both names stand for the
     * same id, and nothing in this class detects that.
     */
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
     * The ap_transaction_list_filter_ names take 2132018506 through 2132018520, fifteen
     * consecutive values. Only the plural ap_transaction_list_filters_title, at 2132018521,
     * follows them.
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
    /**
     * '_' (0x5F) sorts before 's' (0x73), so every ap_transaction_list_filter_ name sorts ahead of
     * ap_transaction_list_filters_title. Reordering these two would break the one-per-step
     * numbering against name order.
     */
    public static int ap_transaction_list_filters_title = 2132018521;
    public static int ap_transaction_retry_inquiry = 2132018522;
    /**
     * ap_transaction_retry_inquiry sorts before this field for the same reason: "transaction_"
     * compares lower than "transactions".
     */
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
     * app_name comes after all ap_ names because '_' sorts before 'p'. Its value sits 238 fields
     * past the first one: 2132018416 + 238 = 2132018654.
     */
    public static int app_name = 2132018654;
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
     * bottom_sheet_behavior sorts before the bottomsheet_ group because '_' is lower than 's'. The
     * values follow that order, 2132018667 then 2132018668.
     */
    public static int bottom_sheet_behavior = 2132018667;
    public static int bottomsheet_action_collapse = 2132018668;
    public static int bottomsheet_action_expand = 2132018669;
    public static int bottomsheet_action_expand_halfway = 2132018670;
    public static int bottomsheet_drag_handle_content_description = 2132018671;
    public static int call_notification_answer_action = 2132018672;
    public static int call_notification_answer_video_action = 2132018673;
    public static int call_notification_decline_action = 2132018674;
    public static int call_notification_hang_up_action = 2132018675;
    public static int call_notification_incoming_text = 2132018676;
    public static int call_notification_ongoing_text = 2132018677;
    public static int call_notification_screening_text = 2132018678;
    /**
     * The cameraview_ names run from 2132018679 to 2132018701, twenty-three consecutive values.
     * cameraview_default_autofocus_marker comes first because "default" sorts before "filter".
     */
    public static int cameraview_default_autofocus_marker = 2132018679;
    public static int cameraview_filter_autofix = 2132018680;
    public static int cameraview_filter_black_and_white = 2132018681;
    public static int cameraview_filter_brightness = 2132018682;
    public static int cameraview_filter_contrast = 2132018683;
    public static int cameraview_filter_cross_process = 2132018684;
    public static int cameraview_filter_documentary = 2132018685;
    public static int cameraview_filter_duotone = 2132018686;
    public static int cameraview_filter_fill_light = 2132018687;
    public static int cameraview_filter_gamma = 2132018688;
    public static int cameraview_filter_grain = 2132018689;
    public static int cameraview_filter_grayscale = 2132018690;
    public static int cameraview_filter_hue = 2132018691;
    public static int cameraview_filter_invert_colors = 2132018692;
    public static int cameraview_filter_lomoish = 2132018693;
    public static int cameraview_filter_none = 2132018694;
    public static int cameraview_filter_posterize = 2132018695;
    public static int cameraview_filter_saturation = 2132018696;
    public static int cameraview_filter_sepia = 2132018697;
    public static int cameraview_filter_sharpness = 2132018698;
    public static int cameraview_filter_temperature = 2132018699;
    public static int cameraview_filter_tint = 2132018700;
    public static int cameraview_filter_vignette = 2132018701;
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
    /**
     * Within card_management_ the order is by the next differing character, so add_to_shaparak_hub
     * precedes cashoutable_remove_message, default_card and the shaparak_ and wallet_ entries.
     * Their values are 2132018716 through 2132018721.
     */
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
    public static int card_to_card = 2132018730;
    public static int card_to_card_transfer = 2132018731;
    /**
     * These three character_counter_ fields run in name order: content_description, then
     * content_description's longer sibling overflowed_content_description, then pattern. They take
     * 2132018732, 2132018733 and 2132018734.
     */
    public static int character_counter_content_description = 2132018732;
    public static int character_counter_overflowed_content_description = 2132018733;
    public static int character_counter_pattern = 2132018734;
    public static int charged_number = 2132018735;
    public static int choose_amount = 2132018736;
    public static int choose_as_default_card = 2132018737;
    /**
     * The _fa suffix belongs to the name as written. It sorts ahead of choose_payment_type because
     * 'c' in "choice" is lower than 't' in "type".
     */
    public static int choose_payment_choice_between_end_mid_term_txt_fa = 2132018738;
    /**
     * This is the highest value in the class, 2132018739. It is still positive and about 15.46
     * million below Integer.MAX_VALUE (2147483647), so continuing the run upward by one per name
     * does not overflow an int within that span.
     */
    public static int choose_payment_type = 2132018739;
}
