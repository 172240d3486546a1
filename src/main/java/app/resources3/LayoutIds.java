/*
 * Holds a table of named int values, one public static field per name, that other code reads by
 * class and field name. The values run upward by one from 2131558400 at the first field to
 * 2131558891 at the last. That gives 492 fields with no gaps and no repeated value, so any value
 * maps back to exactly one name. Every field is static and none is final, so all readers share one
 * copy of each value. Declaration order alone fixes the numbers, and the names are not in strict
 * alphabetical order.
 */
package app.resources3;

/**
 * The class is abstract and has no constructor or methods, so it cannot be instantiated directly
 * and is only used through its static fields. The fields are not final, so they are not
 * compile-time constants. They cannot appear as case labels in a switch, readers load the current
 * value at run time rather than having it inlined, and an assignment anywhere changes the value
 * every later reader sees.
 */
public abstract class LayoutIds {
    /**
     * First value of the run. For any field, its position from zero is its value minus 2131558400.
     * Here that is 0, and the last field gives 2131558891 minus 2131558400, which is 491, so there
     * are 492 entries.
     */
    public static int abc_action_bar_title_item = 2131558400;

    public static int abc_action_bar_up_container = 2131558401;

    public static int abc_action_menu_item_layout = 2131558402;

    public static int abc_action_menu_layout = 2131558403;

    public static int abc_action_mode_bar = 2131558404;

    public static int abc_action_mode_close_item_material = 2131558405;

    public static int abc_activity_chooser_view = 2131558406;

    public static int abc_activity_chooser_view_list_item = 2131558407;

    public static int abc_alert_dialog_button_bar_material = 2131558408;

    public static int abc_alert_dialog_material = 2131558409;

    public static int abc_alert_dialog_title_material = 2131558410;

    public static int abc_cascading_menu_item_layout = 2131558411;

    /**
     * Values here still climb by one per declaration. This field sits at position 12, which is
     * 2131558400 plus 12, the thirteenth entry of the run.
     */
    public static int abc_dialog_title_material = 2131558412;

    public static int abc_expanded_menu_layout = 2131558413;

    public static int abc_list_menu_item_checkbox = 2131558414;

    public static int abc_list_menu_item_icon = 2131558415;

    public static int abc_list_menu_item_layout = 2131558416;

    public static int abc_list_menu_item_radio = 2131558417;

    public static int abc_popup_menu_header_item_layout = 2131558418;

    public static int abc_popup_menu_item_layout = 2131558419;

    public static int abc_screen_content_include = 2131558420;

    public static int abc_screen_simple = 2131558421;

    public static int abc_screen_simple_overlay_action_mode = 2131558422;

    public static int abc_screen_toolbar = 2131558423;

    public static int abc_search_dropdown_item_icons_2line = 2131558424;

    public static int abc_search_view = 2131558425;

    public static int abc_select_dialog_material = 2131558426;

    public static int abc_tooltip = 2131558427;

    /**
     * Position 28, that is 2131558400 plus 28. The two toolbar names here are adjacent, so their
     * values differ by exactly one, 2131558428 and 2131558429.
     */
    public static int action_toolbar_legacy = 2131558428;

    public static int action_toolbar_new = 2131558429;

    /**
     * The names starting with activity_ begin at position 30. Their numbers continue the same
     * sequence instead of starting a new block, so a name group carries no base value of its own.
     */
    public static int activity_about = 2131558430;

    public static int activity_application_dialog = 2131558431;

    public static int activity_barcode_scanner = 2131558432;

    public static int activity_bill = 2131558433;

    public static int activity_bill_payment_panel = 2131558434;

    public static int activity_calendar_layout = 2131558435;

    public static int activity_camera = 2131558436;

    public static int activity_capture_camera = 2131558437;

    public static int activity_card_management = 2131558438;

    public static int activity_card_transfer_inquiry = 2131558439;

    public static int activity_card_transfer_verify = 2131558440;

    public static int activity_cashout_card_item_picker = 2131558441;

    public static int activity_complete_register = 2131558442;

    public static int activity_dashboard = 2131558443;

    public static int activity_debug_qa_environment = 2131558444;

    public static int activity_digital_signature = 2131558445;

    public static int activity_dsign_main = 2131558446;

    public static int activity_hybrid_general = 2131558447;

    public static int activity_hybrid_upload = 2131558448;

    public static int activity_inbox = 2131558449;

    public static int activity_internet_charge = 2131558450;

    /**
     * Position 51. These two entries come before activity_main at position 53 even though they
     * would sort after it alphabetically, so declaration order, not name order, is what assigns
     * each number.
     */
    public static int activity_obmemex = 2131558451;

    public static int activity_obmemex_receipt = 2131558452;

    /**
     * Position 53, value 2131558400 plus 53. Inserting a field above this line would shift this
     * value and every later one up by one.
     */
    public static int activity_main = 2131558453;

    public static int activity_micro_payment_barcode = 2131558454;

    public static int activity_micro_payment_setting = 2131558455;

    public static int activity_mobile_bill_initiate_panel = 2131558456;

    public static int activity_mobile_bill_payment = 2131558457;

    public static int activity_my_qr_and_micro_payment_receives = 2131558458;

    public static int activity_onboarding_wizard = 2131558459;

    /**
     * Position 60, value 2131558460. The odd name is used as it stands; only its place in the
     * sequence decides its number.
     */
    public static int activity_p391pa = 2131558460;

    public static int activity_password = 2131558461;

    public static int activity_purchase_3g_package = 2131558462;

    public static int activity_purchase_charge_initiate = 2131558463;

    public static int activity_purchase_internet = 2131558464;

    public static int activity_push_notification_handler = 2131558465;

    public static int activity_register_wallet = 2131558466;

    public static int activity_registration = 2131558467;

    public static int activity_report = 2131558468;

    public static int activity_reverification = 2131558469;

    public static int activity_setting = 2131558470;

    public static int activity_sim_charge = 2131558471;

    public static int activity_single_fragment = 2131558472;

    public static int activity_standalone_obneto = 2131558473;

    public static int activity_standalone_webview = 2131558474;

    public static int activity_submenu = 2131558475;

    public static int activity_tele_payment = 2131558476;

    public static int activity_transactions = 2131558477;

    public static int activity_update_registration = 2131558478;

    public static int activity_wallet = 2131558479;

    public static int activity_wallet_charge = 2131558480;

    public static int activity_wallet_setting = 2131558481;

    public static int activity_wallet_transfer = 2131558482;

    /**
     * Positions 83 and 84 finish the wallet_ run of activity_ names, with values 2131558483 and
     * 2131558484.
     */
    public static int activity_wallet_withdraw = 2131558483;

    public static int activity_wallet_withdraw_card_activation = 2131558484;

    /**
     * Position 85. This activity_ name comes after the wallet ones rather than in alphabetical
     * place, and it still gets the next value in the run, 2131558485.
     */
    public static int activity_minevio = 2131558485;

    /**
     * Position 86, the first name after the activity_ block. The value goes straight on from
     * 2131558485 to 2131558486, so group boundaries leave no gap.
     */
    public static int announce_dialog_checkbox_item_view = 2131558486;

    public static int ap_chip_layout = 2131558487;

    public static int ap_sticky_bottom_button = 2131558488;

    public static int ap_support_toolbar = 2131558489;

    public static int auto_charge_button_item = 2131558490;

    public static int autocarousel = 2131558491;

    public static int autocarousel_item = 2131558492;

    /**
     * Positions 93 to 95 hold the three big_ names, with values 2131558493 through 2131558495.
     */
    public static int big_picture = 2131558493;

    public static int big_text = 2131558494;

    public static int big_timer = 2131558495;

    /**
     * The spellings bottom_sheet_ at positions 96 to 98 and bottomsheet_ from position 99 are
     * separate names. A lookup by name has to use the exact spelling shown.
     */
    public static int bottom_sheet_changelog = 2131558496;

    public static int bottom_sheet_service_intro = 2131558497;

    public static int bottom_sheet_service_state = 2131558498;

    /**
     * Position 99, value 2131558499. The bottomsheet_ names run through position 107, value
     * 2131558507.
     */
    public static int bottomsheet_activation_method_item = 2131558499;

    public static int bottomsheet_activation_method_select = 2131558500;

    public static int bottomsheet_filter = 2131558501;

    public static int bottomsheet_obmemex_card_alias = 2131558502;

    public static int bottomsheet_obmemex_card_options = 2131558503;

    public static int bottomsheet_obmemex_qr_amount = 2131558504;

    public static int bottomsheet_radio_button_select_item = 2131558505;

    public static int bottomsheet_sim_type_select = 2131558506;

    public static int bottomsheet_sim_type_select_item = 2131558507;

    /**
     * Position 108. The two names here are adjacent, so their values 2131558508 and 2131558509
     * differ by one.
     */
    public static int browser_actions_context_menu_page = 2131558508;

    public static int browser_actions_context_menu_row = 2131558509;

    /**
     * Positions 110 to 114 hold the camera-related names, with values 2131558510 through
     * 2131558514.
     */
    public static int camera_view = 2131558510;

    public static int cameraview_gl_view = 2131558511;

    public static int cameraview_layout_focus_marker = 2131558512;

    public static int cameraview_surface_view = 2131558513;

    public static int cameraview_texture_view = 2131558514;

    public static int card_management_dest_item = 2131558515;

    public static int card_management_source_item = 2131558516;

    public static int card_picker_dest_item = 2131558517;

    public static int card_picker_source_item = 2131558518;

    /**
     * Position 119, value 2131558519. The suffix _v1 is only part of the name and has no effect on
     * the number.
     */
    public static int carousel_v1 = 2131558519;

    public static int container_my_qr_share = 2131558520;

    public static int container_payment_report = 2131558521;

    public static int container_payment_report_light = 2131558522;

    public static int content_main = 2131558523;

    public static int currency_support_edit_text = 2131558524;

    public static int custom_dialog = 2131558525;

    public static int custom_obmemex_toolbar_layout = 2131558526;

    public static int custom_push_action_list = 2131558527;

    /**
     * Positions 128 to 130 hold default_toolbar and its _legacy and _new variants. These are three
     * distinct values, 2131558528, 2131558529 and 2131558530, so each variant is told apart by its
     * own field.
     */
    public static int default_toolbar = 2131558528;

    public static int default_toolbar_legacy = 2131558529;

    public static int default_toolbar_new = 2131558530;

    public static int description = 2131558531;

    /**
     * The design_ names start at position 132, value 2131558532, and run through position 146.
     */
    public static int design_bottom_navigation_item = 2131558532;

    public static int design_bottom_sheet_dialog = 2131558533;

    public static int design_layout_snackbar = 2131558534;

    public static int design_layout_snackbar_include = 2131558535;

    public static int design_layout_tab_icon = 2131558536;

    public static int design_layout_tab_text = 2131558537;

    public static int design_menu_item_action_area = 2131558538;

    public static int design_navigation_item = 2131558539;

    public static int design_navigation_item_header = 2131558540;

    public static int design_navigation_item_separator = 2131558541;

    public static int design_navigation_item_subheader = 2131558542;

    public static int design_navigation_menu = 2131558543;

    public static int design_navigation_menu_item = 2131558544;

    public static int design_text_input_end_icon = 2131558545;

    public static int design_text_input_start_icon = 2131558546;

    /**
     * The dialog_ names start at position 147, value 2131558547. The name spelled
     * dialog_coutry_codes two lines below must be referenced with that exact spelling.
     */
    public static int dialog_card_transfer = 2131558547;

    public static int dialog_checkbox = 2131558548;

    public static int dialog_coutry_codes = 2131558549;

    public static int dialog_custom_checkbox = 2131558550;

    public static int dialog_custom_setting_change_column = 2131558551;

    public static int dialog_custom_setting_change_design = 2131558552;

    public static int dialog_custom_obneto_hint = 2131558553;

    public static int dialog_date_picker = 2131558554;

    public static int dialog_filterable_input_dialog = 2131558555;

    public static int dialog_in_app_image = 2131558556;

    public static int dialog_in_app_text = 2131558557;

    public static int dialog_in_app_text_image = 2131558558;

    public static int dialog_item_selector = 2131558559;

    public static int dialog_item_selector_main_frame = 2131558560;

    public static int dialog_login_records = 2131558561;

    public static int dialog_sim_type = 2131558562;

    public static int dialog_upload_progress = 2131558563;

    public static int dialog_verify_transfer = 2131558564;

    public static int dialog_wallet_transfer = 2131558565;

    public static int digital_signature_double_text_view = 2131558566;

    public static int digital_signature_double_text_view_vertical = 2131558567;

    /**
     * Position 168, value 2131558568. The run of names sharing this prefix covers positions 168 to
     * 176.
     */
    public static int facetec_alert_dialog = 2131558568;

    public static int facetec_facescan_fragment = 2131558569;

    public static int facetec_guidance_center_content_fragment = 2131558570;

    public static int facetec_guidance_fragment = 2131558571;

    public static int facetec_main_activity = 2131558572;

    public static int facetec_ocr_confirmation_fragment = 2131558573;

    public static int facetec_results_fragment = 2131558574;

    public static int facetec_retry_screen_center_content_fragment = 2131558575;

    public static int facetec_status_fragment = 2131558576;

    /**
     * Position 177, the last entry before the fragment_ names, with value 2131558577.
     */
    public static int fingerprint_dialog_layout = 2131558577;

    /**
     * The fragment_ names start at position 178, value 2131558578, and make up the longest run
     * with one prefix in the table.
     */
    public static int fragment_all_services = 2131558578;

    public static int fragment_api_not_support = 2131558579;

    public static int fragment_app_full_screen_dialog = 2131558580;

    public static int fragment_authentication = 2131558581;

    public static int fragment_bill_payment_panel = 2131558582;

    public static int fragment_card_picker = 2131558583;

    public static int fragment_card_transfer_inquiry = 2131558584;

    public static int fragment_category = 2131558585;

    public static int fragment_certificate_detail = 2131558586;

    public static int fragment_certificate_list = 2131558587;

    public static int fragment_dest_card_management = 2131558588;

    public static int fragment_destination_card_picker = 2131558589;

    public static int fragment_digital_signature = 2131558590;

    public static int fragment_direct_charge_amount = 2131558591;

    public static int fragment_direct_charge_tab = 2131558592;

    public static int fragment_dsign_already_payed = 2131558593;

    public static int fragment_dsign_detail = 2131558594;

    public static int fragment_dsign_expiration = 2131558595;

    public static int fragment_dsign_invoice = 2131558596;

    public static int fragment_dsign_payment_status = 2131558597;

    public static int fragment_electricity_bill = 2131558598;

    public static int fragment_frequently_picker = 2131558599;

    public static int fragment_hybrid_general = 2131558600;

    public static int fragment_inquiry = 2131558601;

    public static int fragment_internet_charge_main = 2131558602;

    public static int fragment_internet_package_charge_tab = 2131558603;

    public static int fragment_internet_package_list = 2131558604;

    public static int fragment_obmemex_add_card = 2131558605;

    public static int fragment_obmemex_add_card_confirm_code = 2131558606;

    public static int fragment_obmemex_card_list = 2131558607;

    public static int fragment_obmemex_change_password = 2131558608;

    /**
     * Position 209, value 2131558609. The nearby fragment_obmemex_ names run from position 205 to
     * 219.
     */
    public static int fragment_obmemex_main = 2131558609;

    public static int fragment_obmemex_onboarding = 2131558610;

    public static int fragment_obmemex_onboarding_page = 2131558611;

    public static int fragment_obmemex_payment = 2131558612;

    public static int fragment_obmemex_qr_generator = 2131558613;

    public static int fragment_obmemex_qr_pay = 2131558614;

    public static int fragment_obmemex_qr_scanner = 2131558615;

    public static int fragment_obmemex_register_info = 2131558616;

    public static int fragment_obmemex_setting = 2131558617;

    public static int fragment_obmemex_terms_and_conditions = 2131558618;

    public static int fragment_obmemex_transaction_list = 2131558619;

    /**
     * Position 220. This name sorts before the obmemex ones alphabetically but is declared after
     * them, so its value, 2131558620, follows theirs.
     */
    public static int fragment_main_all_services = 2131558620;

    public static int fragment_micro_payment_my_receives = 2131558621;

    public static int fragment_min_amount = 2131558622;

    public static int fragment_more_info_bottom_sheet = 2131558623;

    public static int fragment_my_qr = 2131558624;

    public static int fragment_my_rotate_qr = 2131558625;

    public static int fragment_new_app_dialog = 2131558626;

    public static int fragment_no_certificate = 2131558627;

    public static int fragment_on_boarding_wizard = 2131558628;

    public static int fragment_option_bottom_sheet = 2131558629;

    /**
     * Positions 230 to 233 hold the four fragment_password_ names, with values 2131558630 through
     * 2131558633.
     */
    public static int fragment_password_edit = 2131558630;

    public static int fragment_password_intro = 2131558631;

    public static int fragment_password_success = 2131558632;

    public static int fragment_password_verify = 2131558633;

    public static int fragment_payment_report = 2131558634;

    public static int fragment_pin_charge_tab = 2131558635;

    public static int fragment_profile = 2131558636;

    public static int fragment_purchase_3g = 2131558637;

    public static int fragment_recent_tran = 2131558638;

    public static int fragment_request_certificate = 2131558639;

    public static int fragment_service_bill_panel = 2131558640;

    public static int fragment_sign_document = 2131558641;

    public static int fragment_signature = 2131558642;

    public static int fragment_signature_history = 2131558643;

    public static int fragment_sim_charge_main = 2131558644;

    public static int fragment_slide_changelog = 2131558645;

    public static int fragment_slide_service_intro = 2131558646;

    public static int fragment_source_card_management = 2131558647;

    public static int fragment_take_picture = 2131558648;

    public static int fragment_wallet_permission_setting = 2131558649;

    public static int fragment_wallet_setting = 2131558650;

    public static int fragment_wizard_page = 2131558651;

    /**
     * Position 252, the first entry after the fragment_ names, with value 2131558652.
     */
    public static int frequently_picker_item = 2131558652;

    public static int gif_item = 2131558653;

    /**
     * The names sharing this prefix run from position 254 to 269, values 2131558654 to 2131558669,
     * all in one unbroken stretch.
     */
    public static int gss_eid_activity_main = 2131558654;

    public static int gss_eid_capture_identity_card_fragment_layout = 2131558655;

    public static int gss_eid_capture_national_card_fragment_layout = 2131558656;

    public static int gss_eid_filter_date_picker = 2131558657;

    public static int gss_eid_fragment_camera = 2131558658;

    public static int gss_eid_fragment_face_detect = 2131558659;

    public static int gss_eid_fragment_identity_help_dialog = 2131558660;

    public static int gss_eid_fragment_individual = 2131558661;

    public static int gss_eid_fragment_individual_help_dialog = 2131558662;

    public static int gss_eid_fragment_send_otp = 2131558663;

    public static int gss_eid_fragment_shahkar_layout = 2131558664;

    public static int gss_eid_fragment_sign_csr = 2131558665;

    public static int gss_eid_fragment_signature = 2131558666;

    public static int gss_eid_fragment_verify_otp_layout = 2131558667;

    public static int gss_eid_list_drop_down = 2131558668;

    public static int gss_eid_sl_persian_date_picker_with_day = 2131558669;

    /**
     * Positions 270 and 271 hold the two split_test names, with values 2131558670 and 2131558671.
     */
    public static int ime_base_split_test_activity = 2131558670;

    public static int ime_secondary_split_test_activity = 2131558671;

    public static int intent_uri_handler = 2131558672;

    public static int internet_package_item = 2131558673;

    public static int internet_package_recent_purchase_item = 2131558674;

    /**
     * The item_ names start at position 275, value 2131558675, and end at position 299, value
     * 2131558699.
     */
    public static int item_add_new_certificate = 2131558675;

    public static int item_all_services_header = 2131558676;

    public static int item_bill_icon = 2131558677;

    public static int item_category_big = 2131558678;

    public static int item_certificate_list = 2131558679;

    public static int item_city = 2131558680;

    public static int item_country_code = 2131558681;

    public static int item_digital_signature_help = 2131558682;

    public static int item_home_icon = 2131558683;

    public static int item_my_micro_payment_receives_list = 2131558684;

    /**
     * Positions 285 to 293 hold the item_package3g_ variants. Each variant is a separate value,
     * 2131558685 through 2131558693, not a flag combined with a shared base.
     */
    public static int item_package3g_buyable_offer = 2131558685;

    public static int item_package3g_empty = 2131558686;

    public static int item_package3g_others = 2131558687;

    public static int item_package3g_product = 2131558688;

    public static int item_package3g_product_vertical = 2131558689;

    public static int item_package3g_product_vertical_with_offer_title = 2131558690;

    public static int item_package3g_product_vertical_with_other_title = 2131558691;

    public static int item_package3g_product_with_offer = 2131558692;

    public static int item_package3g_product_with_other = 2131558693;

    public static int item_profile_score_legacy = 2131558694;

    public static int item_purchase_charge_operator = 2131558695;

    public static int item_recent_tran = 2131558696;

    public static int item_sign_document_bottom_sheet_certificate = 2131558697;

    public static int item_suggestion = 2131558698;

    public static int item_wallet_permission_list = 2131558699;

    /**
     * Position 300, value 2131558700. These obmemex_ names are declared before the layout_ names,
     * so they take positions 300 to 304 ahead of them.
     */
    public static int obmemex_card_bottom_sheet = 2131558700;

    public static int obmemex_card_item = 2131558701;

    public static int obmemex_password_bottom_sheet = 2131558702;

    public static int obmemex_qr_card_item = 2131558703;

    public static int obmemex_transaction_item = 2131558704;

    /**
     * The layout_ names start at position 305, value 2131558705, and run through position 319.
     */
    public static int layout_apsan_green_circle = 2131558705;

    public static int layout_bill_btn_qr_scan = 2131558706;

    public static int layout_bill_payment_panel_menubar_1 = 2131558707;

    public static int layout_bill_payment_panel_menubar_2 = 2131558708;

    public static int layout_card_green_circle = 2131558709;

    public static int layout_cashoutable_desc_card_management = 2131558710;

    public static int layout_dashboard_button = 2131558711;

    public static int layout_date_picker = 2131558712;

    public static int layout_fake_focus = 2131558713;

    public static int layout_loading_view = 2131558714;

    public static int layout_no_internet = 2131558715;

    /**
     * Position 316, value 2131558716. The name is spelled layout_recycllerview and must be
     * referenced with that spelling.
     */
    public static int layout_recycllerview = 2131558716;

    public static int layout_shaparak_desc_card_management = 2131558717;

    public static int layout_submenu_item = 2131558718;

    public static int layout_wallet_green_circle = 2131558719;

    /**
     * Position 320, value 2131558720. It sits on its own between the layout_ and lyt_ names.
     */
    public static int list_item = 2131558720;

    /**
     * The lyt_ names start at position 321, value 2131558721, and end at position 332, value
     * 2131558732.
     */
    public static int lyt_ap_material_edit_text = 2131558721;

    public static int lyt_ap_material_expire_date_edit_text = 2131558722;

    public static int lyt_bottom_slide_panel = 2131558723;

    public static int lyt_card_to_card_header_linear = 2131558724;

    public static int lyt_content_main = 2131558725;

    public static int lyt_operator_bar = 2131558726;

    public static int lyt_payment_fields = 2131558727;

    public static int lyt_payment_header_parameters = 2131558728;

    public static int lyt_payment_header_parameters_item = 2131558729;

    public static int lyt_payment_header_parameters_stick_top = 2131558730;

    public static int lyt_registration_toolbar = 2131558731;

    public static int lyt_toolbar_main = 2131558732;

    /**
     * The m3_ names take positions 333 to 339, values 2131558733 to 2131558739.
     */
    public static int m3_alert_dialog = 2131558733;

    public static int m3_alert_dialog_actions = 2131558734;

    public static int m3_alert_dialog_title = 2131558735;

    public static int m3_auto_complete_simple_item = 2131558736;

    public static int m3_navigation_menu_divider = 2131558737;

    public static int m3_navigation_menu_subheader = 2131558738;

    public static int m3_side_sheet_dialog = 2131558739;

    /**
     * The material_ names start at position 340, value 2131558740, and run through position 379.
     */
    public static int material_chip_input_combo = 2131558740;

    public static int material_clock_display = 2131558741;

    public static int material_clock_display_divider = 2131558742;

    public static int material_clock_period_toggle = 2131558743;

    public static int material_clock_period_toggle_land = 2131558744;

    public static int material_clockface_textview = 2131558745;

    public static int material_clockface_view = 2131558746;

    public static int material_date_picker_dialog = 2131558747;

    public static int material_date_picker_header_view = 2131558748;

    public static int material_date_picker_selected_date = 2131558749;

    public static int material_date_picker_view_animator = 2131558750;

    public static int material_done_button = 2131558751;

    /**
     * Position 352 starts the material_en_ names, which run to position 366. Where a name has a
     * _v2 twin, the twin is a separate field one value higher, for example 2131558752 and
     * 2131558753.
     */
    public static int material_en_date_picker_dialog = 2131558752;

    public static int material_en_date_picker_dialog_v2 = 2131558753;

    public static int material_en_date_picker_header_view = 2131558754;

    public static int material_en_date_picker_header_view_v2 = 2131558755;

    public static int material_en_date_picker_selected_date = 2131558756;

    public static int material_en_date_picker_selected_date_v2 = 2131558757;

    public static int material_en_date_picker_view_animator = 2131558758;

    public static int material_en_date_time_picker_dialog = 2131558759;

    public static int material_en_done_button = 2131558760;

    public static int material_en_time_header_label = 2131558761;

    public static int material_en_time_picker_dialog = 2131558762;

    public static int material_en_time_picker_dialog_v2 = 2131558763;

    public static int material_en_time_title_view = 2131558764;

    public static int material_en_time_title_view_v2 = 2131558765;

    public static int material_en_year_label_text_view = 2131558766;

    /**
     * Position 367, value 2131558767. The names without en_ pick up again after the material_en_
     * stretch.
     */
    public static int material_multi_date_day_name = 2131558767;

    public static int material_multi_date_picker_fragment = 2131558768;

    public static int material_multi_date_picker_view_animator = 2131558769;

    public static int material_radial_view_group = 2131558770;

    public static int material_textinput_timepicker = 2131558771;

    public static int material_time_chip = 2131558772;

    public static int material_time_header_label = 2131558773;

    public static int material_time_input = 2131558774;

    public static int material_time_picker_dialog = 2131558775;

    public static int material_timepicker = 2131558776;

    public static int material_timepicker_dialog = 2131558777;

    public static int material_timepicker_textinput_display = 2131558778;

    public static int material_year_label_text_view = 2131558779;

    /**
     * Positions 380 to 382 hold the three mobile_ names, with values 2131558780 to 2131558782.
     */
    public static int mobile_number_picker_item = 2131558780;

    public static int mobile_operator_view_item = 2131558781;

    public static int mobile_picker_item = 2131558782;

    /**
     * The mtrl_ names take positions 383 to 414, values 2131558783 to 2131558814. Some of them
     * share a suffix with an m3_ name but have a different value.
     */
    public static int mtrl_alert_dialog = 2131558783;

    public static int mtrl_alert_dialog_actions = 2131558784;

    public static int mtrl_alert_dialog_title = 2131558785;

    public static int mtrl_alert_select_dialog_item = 2131558786;

    public static int mtrl_alert_select_dialog_multichoice = 2131558787;

    public static int mtrl_alert_select_dialog_singlechoice = 2131558788;

    public static int mtrl_auto_complete_simple_item = 2131558789;

    public static int mtrl_calendar_day = 2131558790;

    public static int mtrl_calendar_day_of_week = 2131558791;

    public static int mtrl_calendar_days_of_week = 2131558792;

    public static int mtrl_calendar_horizontal = 2131558793;

    public static int mtrl_calendar_month = 2131558794;

    public static int mtrl_calendar_month_labeled = 2131558795;

    public static int mtrl_calendar_month_navigation = 2131558796;

    public static int mtrl_calendar_months = 2131558797;

    public static int mtrl_calendar_vertical = 2131558798;

    public static int mtrl_calendar_year = 2131558799;

    public static int mtrl_layout_snackbar = 2131558800;

    public static int mtrl_layout_snackbar_include = 2131558801;

    public static int mtrl_navigation_rail_item = 2131558802;

    public static int mtrl_picker_actions = 2131558803;

    public static int mtrl_picker_dialog = 2131558804;

    public static int mtrl_picker_fullscreen = 2131558805;

    public static int mtrl_picker_header_dialog = 2131558806;

    public static int mtrl_picker_header_fullscreen = 2131558807;

    public static int mtrl_picker_header_selection_text = 2131558808;

    public static int mtrl_picker_header_title_text = 2131558809;

    public static int mtrl_picker_header_toggle = 2131558810;

    public static int mtrl_picker_text_input_date = 2131558811;

    public static int mtrl_picker_text_input_date_range = 2131558812;

    public static int mtrl_search_bar = 2131558813;

    public static int mtrl_search_view = 2131558814;

    /**
     * Position 415, value 2131558815, the last entry before the notification_ names.
     */
    public static int no_content_view = 2131558815;

    /**
     * The notification_ names take positions 416 to 431, values 2131558816 to 2131558831.
     */
    public static int notification_action = 2131558816;

    public static int notification_action_tombstone = 2131558817;

    public static int notification_media_action = 2131558818;

    public static int notification_media_cancel_action = 2131558819;

    public static int notification_popup_view = 2131558820;

    public static int notification_template_big_media = 2131558821;

    public static int notification_template_big_media_custom = 2131558822;

    public static int notification_template_big_media_narrow = 2131558823;

    public static int notification_template_big_media_narrow_custom = 2131558824;

    public static int notification_template_custom_big = 2131558825;

    public static int notification_template_icon_group = 2131558826;

    public static int notification_template_lines_media = 2131558827;

    public static int notification_template_media = 2131558828;

    public static int notification_template_media_custom = 2131558829;

    public static int notification_template_part_chronometer = 2131558830;

    public static int notification_template_part_time = 2131558831;

    /**
     * Position 432, value 2131558832.
     */
    public static int number_picker_with_selector_wheel = 2131558832;

    public static int otp_bottom_sheet = 2131558833;

    public static int overlay_half_layout = 2131558834;

    public static int overlay_layout = 2131558835;

    public static int password_bottom_sheet = 2131558836;

    public static int payment_apsan_credit_balance_item = 2131558837;

    /**
     * Positions 438 to 443 hold the payment report header names, each with a _light twin one value
     * higher, for example 2131558838 and 2131558839.
     */
    public static int payment_report_header_failed = 2131558838;

    public static int payment_report_header_failed_light = 2131558839;

    public static int payment_report_header_success = 2131558840;

    public static int payment_report_header_success_light = 2131558841;

    public static int payment_report_header_unknown = 2131558842;

    public static int payment_report_header_unknown_light = 2131558843;

    public static int payment_wallet_balance_item = 2131558844;

    public static int payment_way_picker_content = 2131558845;

    /**
     * Positions 446 to 448 hold the push_ names, with values 2131558846 to 2131558848.
     */
    public static int push_action_list = 2131558846;

    public static int push_base = 2131558847;

    public static int push_base_top = 2131558848;

    public static int rating_v1 = 2131558849;

    public static int rules_bottom_sheet = 2131558850;

    public static int select_certificate_bottom_sheet = 2131558851;

    /**
     * Positions 452 to 454 hold the select_dialog_ names, with values 2131558852 to 2131558854.
     */
    public static int select_dialog_item_material = 2131558852;

    public static int select_dialog_multichoice_material = 2131558853;

    public static int select_dialog_singlechoice_material = 2131558854;

    public static int sim_charge_amount_item = 2131558855;

    public static int sim_operator_recent_purchase_item = 2131558856;

    public static int sim_operator_view_item = 2131558857;

    /**
     * Position 458, value 2131558858.
     */
    public static int simple_list_view_row = 2131558858;

    public static int spinner_item = 2131558859;

    public static int support_simple_spinner_dropdown_item = 2131558860;

    public static int take_photo_guide_line_bottom_sheet = 2131558861;

    public static int timer_layout = 2131558862;

    public static int timer_push_base = 2131558863;

    /**
     * Position 464, value 2131558864. The bare name title is a field like every other here, not a
     * reserved word.
     */
    public static int title = 2131558864;

    public static int toolbar_multi_date_picker = 2131558865;

    public static int tutorial_view = 2131558866;

    public static int ui_layout_loading_view = 2131558867;

    public static int ui_lyt_fingerprint_toast = 2131558868;

    public static int ui_lyt_progress = 2131558869;

    public static int upload_photo_bottom_sheet = 2131558870;

    /**
     * Position 471, value 2131558871, the last entry before the view_ names.
     */
    public static int vf_expanded_layout = 2131558871;

    /**
     * The view_ names take positions 472 to 483, values 2131558872 to 2131558883. The name spelled
     * view_ap_label_auto_complate must be used exactly as written.
     */
    public static int view_ap_label_auto_complate = 2131558872;

    public static int view_ap_label_check_text_view = 2131558873;

    public static int view_ap_label_edit_text = 2131558874;

    public static int view_ap_label_spinner = 2131558875;

    public static int view_ap_label_text_view = 2131558876;

    public static int view_ap_round_edittext = 2131558877;

    public static int view_cashout_card_button_item = 2131558878;

    public static int view_cashout_card_item = 2131558879;

    public static int view_circle_image_view = 2131558880;

    public static int view_file_chooser = 2131558881;

    public static int view_report_key_value = 2131558882;

    public static int view_service_bill_panel_checkbox = 2131558883;

    /**
     * The wallet_ names take positions 484 to 490, values 2131558884 to 2131558890.
     */
    public static int wallet_activation_list_item = 2131558884;

    public static int wallet_panel_interest_item = 2131558885;

    public static int wallet_panel_item = 2131558886;

    public static int wallet_report_fragment = 2131558887;

    public static int wallet_statement_report_item = 2131558888;

    public static int wallet_statements_fragment = 2131558889;

    public static int wallet_statements_list_activity = 2131558890;

    /**
     * Last field, position 491, value 2131558891. That is 15924756 below Integer.MAX_VALUE of
     * 2147483647, so every value is a positive int, and signed comparisons and sorting order these
     * fields the same way as their declarations.
     */
    public static int we_banner_layout = 2131558891;
}
