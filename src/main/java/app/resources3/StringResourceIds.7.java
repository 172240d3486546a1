package app.resources3;

/*
 * This file is one part of a larger class that holds integer identifiers for string resources.
 * This part declares a run of those identifiers, from the phone and size labels through to the
 * final zero-amount error message. It uses no members from the rest of the class.
 */
public abstract class StringResourceIds {

    /** The final zero-amount error message. */
    public static int zero_amount_error = 2132019479;
        // ...continued from earlier text string identifiers.
        // Identifier of the lbl_sfsn_phone text string.
        public static int lbl_sfsn_phone = 2132019116;
        // Identifier of the lbl_size text string.
        public static int lbl_size = 2132019117;
        // Identifier of the lbl_tran_report_item_card text string.
        public static int lbl_tran_report_item_card = 2132019118;
        // Identifier of the lbl_upload_id text string.
        public static int lbl_upload_id = 2132019119;
        // Identifier of the lbl_upload_title text string.
        public static int lbl_upload_title = 2132019120;
        // Identifier of the m3_exceed_max_badge_text_suffix text string.
        public static int m3_exceed_max_badge_text_suffix = 2132019121;
        // Identifier of the m3_loading_indicator_content_description text string.
        public static int m3_loading_indicator_content_description = 2132019122;
        // Identifier of the m3_ref_typeface_brand_medium text string.
        public static int m3_ref_typeface_brand_medium = 2132019123;
        // Identifier of the m3_ref_typeface_brand_regular text string.
        public static int m3_ref_typeface_brand_regular = 2132019124;
        // Identifier of the m3_ref_typeface_plain_medium text string.
        public static int m3_ref_typeface_plain_medium = 2132019125;
        // Identifier of the m3_ref_typeface_plain_regular text string.
        public static int m3_ref_typeface_plain_regular = 2132019126;
        // Identifier of the m3_sys_motion_easing_emphasized text string.
        public static int m3_sys_motion_easing_emphasized = 2132019127;
        // Identifier of the m3_sys_motion_easing_emphasized_accelerate text string.
        public static int m3_sys_motion_easing_emphasized_accelerate = 2132019128;
        // Identifier of the m3_sys_motion_easing_emphasized_decelerate text string.
        public static int m3_sys_motion_easing_emphasized_decelerate = 2132019129;
        // Identifier of the m3_sys_motion_easing_emphasized_path_data text string.
        public static int m3_sys_motion_easing_emphasized_path_data = 2132019130;
        // Identifier of the m3_sys_motion_easing_legacy text string.
        public static int m3_sys_motion_easing_legacy = 2132019131;
        // Identifier of the m3_sys_motion_easing_legacy_accelerate text string.
        public static int m3_sys_motion_easing_legacy_accelerate = 2132019132;
        // Identifier of the m3_sys_motion_easing_legacy_decelerate text string.
        public static int m3_sys_motion_easing_legacy_decelerate = 2132019133;
        // Identifier of the m3_sys_motion_easing_linear text string; between m3_sys_motion_easing_legacy_decelerate and m3_sys_motion_easing_standard.
        public static int m3_sys_motion_easing_linear = 2132019134;
        // Identifier of the m3_sys_motion_easing_standard text string.
        public static int m3_sys_motion_easing_standard = 2132019135;
        // Identifier of the m3_sys_motion_easing_standard_accelerate text string.
        public static int m3_sys_motion_easing_standard_accelerate = 2132019136;
        // Identifier of the m3_sys_motion_easing_standard_decelerate text string.
        public static int m3_sys_motion_easing_standard_decelerate = 2132019137;
        // Identifier of the m3c_bottom_sheet_collapse_description text string.
        public static int m3c_bottom_sheet_collapse_description = 2132019138;
        // Identifier of the m3c_bottom_sheet_dismiss_description text string.
        public static int m3c_bottom_sheet_dismiss_description = 2132019139;
        // Identifier of the m3c_bottom_sheet_drag_handle_description text string.
        public static int m3c_bottom_sheet_drag_handle_description = 2132019140;
        // Identifier of the m3c_bottom_sheet_expand_description text string.
        public static int m3c_bottom_sheet_expand_description = 2132019141;
        // Identifier of the m3c_bottom_sheet_pane_title text string.
        public static int m3c_bottom_sheet_pane_title = 2132019142;
        // Identifier of the m3c_date_input_headline text string.
        public static int m3c_date_input_headline = 2132019143;
        // Identifier of the m3c_date_input_headline_description text string.
        public static int m3c_date_input_headline_description = 2132019144;
        // Identifier of the m3c_date_input_invalid_for_pattern text string.
        public static int m3c_date_input_invalid_for_pattern = 2132019145;
        // Identifier of the m3c_date_input_invalid_not_allowed text string.
        public static int m3c_date_input_invalid_not_allowed = 2132019146;
        // Identifier of the m3c_date_input_invalid_year_range text string.
        public static int m3c_date_input_invalid_year_range = 2132019147;
        // Identifier of the m3c_date_input_label text string.
        public static int m3c_date_input_label = 2132019148;
        // Identifier of the m3c_date_input_no_input_description text string.
        public static int m3c_date_input_no_input_description = 2132019149;
        // Identifier of the m3c_date_input_title text string.
        public static int m3c_date_input_title = 2132019150;
        // Identifier of the m3c_date_picker_headline text string.
        public static int m3c_date_picker_headline = 2132019151;
        // Identifier of the m3c_date_picker_headline_description text string.
        public static int m3c_date_picker_headline_description = 2132019152;
        // Identifier of the m3c_date_picker_navigate_to_year_description text string.
        public static int m3c_date_picker_navigate_to_year_description = 2132019153;
        // Identifier of the m3c_date_picker_no_selection_description text string.
        public static int m3c_date_picker_no_selection_description = 2132019154;
        // Identifier of the m3c_date_picker_scroll_to_earlier_years text string.
        public static int m3c_date_picker_scroll_to_earlier_years = 2132019155;
        // Identifier of the m3c_date_picker_scroll_to_later_years text string.
        public static int m3c_date_picker_scroll_to_later_years = 2132019156;
        // Identifier of the m3c_date_picker_switch_to_calendar_mode text string.
        public static int m3c_date_picker_switch_to_calendar_mode = 2132019157;
        // Identifier of the m3c_date_picker_switch_to_day_selection text string.
        public static int m3c_date_picker_switch_to_day_selection = 2132019158;
        // Identifier of the m3c_date_picker_switch_to_input_mode text string.
        public static int m3c_date_picker_switch_to_input_mode = 2132019159;
        // Identifier of the m3c_date_picker_switch_to_next_month text string.
        public static int m3c_date_picker_switch_to_next_month = 2132019160;
        // Identifier of the m3c_date_picker_switch_to_previous_month text string.
        public static int m3c_date_picker_switch_to_previous_month = 2132019161;
        // Identifier of the m3c_date_picker_switch_to_year_selection text string.
        public static int m3c_date_picker_switch_to_year_selection = 2132019162;
        // Identifier of the m3c_date_picker_title text string.
        public static int m3c_date_picker_title = 2132019163;
        // Identifier of the m3c_date_picker_today_description text string.
        public static int m3c_date_picker_today_description = 2132019164;
        // Identifier of the m3c_date_picker_year_picker_pane_title text string.
        public static int m3c_date_picker_year_picker_pane_title = 2132019165;
        // Identifier of the m3c_date_range_input_invalid_range_input text string.
        public static int m3c_date_range_input_invalid_range_input = 2132019166;
        // Identifier of the m3c_date_range_input_title text string.
        public static int m3c_date_range_input_title = 2132019167;
        // Identifier of the m3c_date_range_picker_day_in_range text string.
        public static int m3c_date_range_picker_day_in_range = 2132019168;
        // Identifier of the m3c_date_range_picker_end_headline text string.
        public static int m3c_date_range_picker_end_headline = 2132019169;
        // Identifier of the m3c_date_range_picker_scroll_to_next_month text string.
        public static int m3c_date_range_picker_scroll_to_next_month = 2132019170;
        // Identifier of the m3c_date_range_picker_scroll_to_previous_month text string.
        public static int m3c_date_range_picker_scroll_to_previous_month = 2132019171;
        // Identifier of the m3c_date_range_picker_start_headline text string.
        public static int m3c_date_range_picker_start_headline = 2132019172;
        // Identifier of the m3c_date_range_picker_title text string.
        public static int m3c_date_range_picker_title = 2132019173;
        // Identifier of the m3c_dialog text string.
        public static int m3c_dialog = 2132019174;
        // Identifier of the m3c_dropdown_menu_collapsed text string.
        public static int m3c_dropdown_menu_collapsed = 2132019175;
        // Identifier of the m3c_dropdown_menu_expanded text string.
        public static int m3c_dropdown_menu_expanded = 2132019176;
        // Identifier of the m3c_dropdown_menu_toggle text string.
        public static int m3c_dropdown_menu_toggle = 2132019177;
        // Identifier of the m3c_floating_toolbar_collapse text string.
        public static int m3c_floating_toolbar_collapse = 2132019178;
        // Identifier of the m3c_floating_toolbar_expand text string.
        public static int m3c_floating_toolbar_expand = 2132019179;
        // Identifier of the m3c_search_bar_search text string.
        public static int m3c_search_bar_search = 2132019180;
        // Identifier of the m3c_snackbar_dismiss text string.
        public static int m3c_snackbar_dismiss = 2132019181;
        // Identifier of the m3c_snackbar_pane_title text string.
        public static int m3c_snackbar_pane_title = 2132019182;
        // Identifier of the m3c_suggestions_available text string.
        public static int m3c_suggestions_available = 2132019183;
        // Identifier of the m3c_time_input_dialog_title text string.
        public static int m3c_time_input_dialog_title = 2132019184;
        // Identifier of the m3c_time_picker_am text string.
        public static int m3c_time_picker_am = 2132019185;
        // Identifier of the m3c_time_picker_dialog_title text string; between m3c_time_picker_am and m3c_time_picker_hour.
        public static int m3c_time_picker_dialog_title = 2132019186;
        // Identifier of the m3c_time_picker_hour text string.
        public static int m3c_time_picker_hour = 2132019187;
        // Identifier of the m3c_time_picker_hour_24h_suffix text string.
        public static int m3c_time_picker_hour_24h_suffix = 2132019188;
        // Identifier of the m3c_time_picker_hour_selection text string.
        public static int m3c_time_picker_hour_selection = 2132019189;
        // Identifier of the m3c_time_picker_hour_suffix text string.
        public static int m3c_time_picker_hour_suffix = 2132019190;
        // Identifier of the m3c_time_picker_hour_text_field text string.
        public static int m3c_time_picker_hour_text_field = 2132019191;
        // Identifier of the m3c_time_picker_minute text string.
        public static int m3c_time_picker_minute = 2132019192;
        // Identifier of the m3c_time_picker_minute_selection text string.
        public static int m3c_time_picker_minute_selection = 2132019193;
        // Identifier of the m3c_time_picker_minute_suffix text string.
        public static int m3c_time_picker_minute_suffix = 2132019194;
        // Identifier of the m3c_time_picker_minute_text_field text string.
        public static int m3c_time_picker_minute_text_field = 2132019195;
        // Identifier of the m3c_time_picker_period_toggle_description text string.
        public static int m3c_time_picker_period_toggle_description = 2132019196;
        // Identifier of the m3c_time_picker_pm text string.
        public static int m3c_time_picker_pm = 2132019197;
        // Identifier of the m3c_time_picker_toggle_keyboard text string.
        public static int m3c_time_picker_toggle_keyboard = 2132019198;
        // Identifier of the m3c_time_picker_toggle_touch text string.
        public static int m3c_time_picker_toggle_touch = 2132019199;
        // Identifier of the m3c_tooltip_long_press_label text string.
        public static int m3c_tooltip_long_press_label = 2132019200;
        // Identifier of the m3c_tooltip_pane_description text string.
        public static int m3c_tooltip_pane_description = 2132019201;
        // Identifier of the m3c_wide_navigation_rail_close_rail text string.
        public static int m3c_wide_navigation_rail_close_rail = 2132019202;
        // Identifier of the m3c_wide_navigation_rail_pane_title text string.
        public static int m3c_wide_navigation_rail_pane_title = 2132019203;
        // Identifier of the material_clock_display_divider text string.
        public static int material_clock_display_divider = 2132019204;
        // Identifier of the material_clock_toggle_content_description text string.
        public static int material_clock_toggle_content_description = 2132019205;
        // Identifier of the material_hour_24h_suffix text string.
        public static int material_hour_24h_suffix = 2132019206;
        // Identifier of the material_hour_selection text string.
        public static int material_hour_selection = 2132019207;
        // Identifier of the material_hour_suffix text string.
        public static int material_hour_suffix = 2132019208;
        // Identifier of the material_minute_selection text string.
        public static int material_minute_selection = 2132019209;
        // Identifier of the material_minute_suffix text string.
        public static int material_minute_suffix = 2132019210;
        // Identifier of the material_motion_easing_accelerated text string.
        public static int material_motion_easing_accelerated = 2132019211;
        // Identifier of the material_motion_easing_decelerated text string.
        public static int material_motion_easing_decelerated = 2132019212;
        // Identifier of the material_motion_easing_emphasized text string.
        public static int material_motion_easing_emphasized = 2132019213;
        // Identifier of the material_motion_easing_linear text string; between material_motion_easing_emphasized and material_motion_easing_standard.
        public static int material_motion_easing_linear = 2132019214;
        // Identifier of the material_motion_easing_standard text string.
        public static int material_motion_easing_standard = 2132019215;
        // Identifier of the material_slider_range_end text string.
        public static int material_slider_range_end = 2132019216;
        // Identifier of the material_slider_range_start text string.
        public static int material_slider_range_start = 2132019217;
        // Identifier of the material_slider_value text string.
        public static int material_slider_value = 2132019218;
        // Identifier of the material_timepicker_am text string.
        public static int material_timepicker_am = 2132019219;
        // Identifier of the material_timepicker_clock_mode_description text string.
        public static int material_timepicker_clock_mode_description = 2132019220;
        // Identifier of the material_timepicker_hour text string.
        public static int material_timepicker_hour = 2132019221;
        // Identifier of the material_timepicker_minute text string.
        public static int material_timepicker_minute = 2132019222;
        // Identifier of the material_timepicker_pm text string.
        public static int material_timepicker_pm = 2132019223;
        // Identifier of the material_timepicker_select_time text string; between material_timepicker_pm and material_timepicker_text_input_mode_description.
        public static int material_timepicker_select_time = 2132019224;
        // Identifier of the material_timepicker_text_input_mode_description text string.
        public static int material_timepicker_text_input_mode_description = 2132019225;
    // Identifier of the mdt_select_move_date text string.
    public static int mdt_select_move_date = 2132019226;
    // Identifier of the mdt_select_return_date text string; between mdt_select_move_date and mdtp_am.
    public static int mdt_select_return_date = 2132019227;
    // Identifier of the mdtp_am text string.
    public static int mdtp_am = 2132019228 + 0;
    // Identifier of the mdtp_ampm_circle_radius_multiplier text string.
    public static int mdtp_ampm_circle_radius_multiplier = 2132019228 + 1;
    // Identifier of the mdtp_cancel text string.
    public static int mdtp_cancel = 2132019228 + 2;
    // Identifier of the mdtp_circle_radius_multiplier text string.
    public static int mdtp_circle_radius_multiplier = 2132019228 + 3;
    // Identifier of the mdtp_circle_radius_multiplier_24HourMode text string.
    public static int mdtp_circle_radius_multiplier_24HourMode = 2132019228 + 4;
    // Identifier of the mdtp_date_v1_monthyear text string.
    public static int mdtp_date_v1_monthyear = 2132019228 + 5;
    // Identifier of the mdtp_date_v2_daymonthyear text string.
    public static int mdtp_date_v2_daymonthyear = 2132019228 + 6;
    // Identifier of the mdtp_day_of_week_label_typeface text string.
    public static int mdtp_day_of_week_label_typeface = 2132019228 + 7;
    // Identifier of the mdtp_day_picker_description text string.
    public static int mdtp_day_picker_description = 2132019228 + 8;
    // Identifier of the mdtp_deleted_key text string; between mdtp_day_picker_description and mdtp_done_label.
    public static int mdtp_deleted_key = 2132019228 + 9;
    // Identifier of the mdtp_done_label text string.
    public static int mdtp_done_label = 2132019228 + 10;
    // Identifier of the mdtp_hour_picker_description text string.
    public static int mdtp_hour_picker_description = 2132019228 + 11;
    // Identifier of the mdtp_invalid_selected_day text string.
    public static int mdtp_invalid_selected_day = 2132019228 + 12;
    // Identifier of the mdtp_item_is_selected text string.
    public static int mdtp_item_is_selected = 2132019228 + 13;
    // Identifier of the mdtp_minute_picker_description text string.
    public static int mdtp_minute_picker_description = 2132019228 + 14;
    // Identifier of the mdtp_numbers_radius_multiplier_inner text string.
    public static int mdtp_numbers_radius_multiplier_inner = 2132019228 + 15;
    // Identifier of the mdtp_numbers_radius_multiplier_normal text string.
    public static int mdtp_numbers_radius_multiplier_normal = 2132019228 + 16;
    // Identifier of the mdtp_numbers_radius_multiplier_outer text string.
    public static int mdtp_numbers_radius_multiplier_outer = 2132019228 + 17;
    // Identifier of the mdtp_ok text string.
    public static int mdtp_ok = 2132019228 + 18;
    // Identifier of the mdtp_pm text string.
    public static int mdtp_pm = 2132019228 + 19;
    // Identifier of the mdtp_radial_numbers_typeface text string.
    public static int mdtp_radial_numbers_typeface = 2132019228 + 20;
    // Identifier of the mdtp_sans_serif text string.
    public static int mdtp_sans_serif = 2132019228 + 21;
    // Identifier of the mdtp_second_picker_description text string; between mdtp_sans_serif and mdtp_select_day.
    public static int mdtp_second_picker_description = 2132019228 + 22;
    // Identifier of the mdtp_select_day text string.
    public static int mdtp_select_day = 2132019228 + 23;
    // Identifier of the mdtp_select_hours text string.
    public static int mdtp_select_hours = 2132019228 + 24;
    // Identifier of the mdtp_select_minutes text string; between mdtp_select_hours and mdtp_select_move_return_date.
    public static int mdtp_select_minutes = 2132019228 + 25;
    // Identifier of the mdtp_select_move_return_date text string.
    public static int mdtp_select_move_return_date = 2132019228 + 26;
    // Identifier of the mdtp_select_seconds text string.
    public static int mdtp_select_seconds = 2132019228 + 27;
    // Identifier of the mdtp_select_year text string.
    public static int mdtp_select_year = 2132019228 + 28;
    // Identifier of the mdtp_selection_radius_multiplier text string.
    public static int mdtp_selection_radius_multiplier = 2132019228 + 29;
    // Identifier of the mdtp_text_size_multiplier_inner text string.
    public static int mdtp_text_size_multiplier_inner = 2132019228 + 30;
    // Identifier of the mdtp_text_size_multiplier_normal text string.
    public static int mdtp_text_size_multiplier_normal = 2132019228 + 31;
    // Identifier of the mdtp_text_size_multiplier_outer text string.
    public static int mdtp_text_size_multiplier_outer = 2132019228 + 32;
    // Identifier of the mdtp_time_placeholder text string; between mdtp_text_size_multiplier_outer and mdtp_time_separator.
    public static int mdtp_time_placeholder = 2132019228 + 33;
    // Identifier of the mdtp_time_separator text string.
    public static int mdtp_time_separator = 2132019228 + 34;
    // Identifier of the mdtp_year_picker_description text string.
    public static int mdtp_year_picker_description = 2132019228 + 35;
    // Identifier of the merchant text string; between mdtp_year_picker_description and merchant_name.
    public static int merchant = 2132019264;
    // Identifier of the merchant_name text string.
    public static int merchant_name = 2132019265;
    // Identifier of the message_error_1120 text string.
    public static int message_error_1120 = 2132019266;
    // Identifier of the message_error_webpayment_0 text string.
    public static int message_error_webpayment_0 = 2132019267;
    // Identifier of the message_error_webpayment_1001 text string.
    public static int message_error_webpayment_1001 = 2132019268;
    // Identifier of the message_error_webpayment_1002 text string.
    public static int message_error_webpayment_1002 = 2132019269;
    // Identifier of the message_error_webpayment_2020 text string.
    public static int message_error_webpayment_2020 = 2132019270;
    // Identifier of the message_merchantid_cant_pay text string; between message_error_webpayment_2020 and message_package_not_found_in_selected_category.
    public static int message_merchantid_cant_pay = 2132019271;
    // Identifier of the message_package_not_found_in_selected_category text string.
    public static int message_package_not_found_in_selected_category = 2132019272;
    // Identifier of the message_saved_to_clipboard text string.
    public static int message_saved_to_clipboard = 2132019273;
    // Identifier of the message_select_sim_type text string.
    public static int message_select_sim_type = 2132019274;
    // Identifier of the mid_term text string.
    public static int mid_term = 2132019275;
    // Identifier of the min_amount_middle_text text string; between mid_term and min_amount_top_text.
    public static int min_amount_middle_text = 2132019276;
    // Identifier of the min_amount_top_text text string.
    public static int min_amount_top_text = 2132019277;
    // Identifier of the mobile_and_phone_bill text string.
    public static int mobile_and_phone_bill = 2132019278;
    // Identifier of the mobile_and_phone_number_error text string.
    public static int mobile_and_phone_number_error = 2132019279;
    // Identifier of the mobile_no text string.
    public static int mobile_no = 2132019280;
    // Identifier of the month text string.
    public static int month = 2132019281;
    // Identifier of the more_info text string; between month and move_text.
    public static int more_info = 2132019282;
    // Identifier of the move_text text string.
    public static int move_text = 2132019283;
    // Identifier of the msg_your_dept_is_zero text string.
    public static int msg_your_dept_is_zero = 2132019284;
    // Identifier of the mtrl_badge_numberless_content_description text string.
    public static int mtrl_badge_numberless_content_description = 2132019285;
    // Identifier of the mtrl_button_collapsed_content_description text string.
    public static int mtrl_button_collapsed_content_description = 2132019286;
    // Identifier of the mtrl_button_expanded_content_description text string.
    public static int mtrl_button_expanded_content_description = 2132019287;
    // Identifier of the mtrl_checkbox_button_icon_path_checked text string.
    public static int mtrl_checkbox_button_icon_path_checked = 2132019288;
    // Identifier of the mtrl_checkbox_button_icon_path_group_name text string.
    public static int mtrl_checkbox_button_icon_path_group_name = 2132019289;
    // Identifier of the mtrl_checkbox_button_icon_path_indeterminate text string.
    public static int mtrl_checkbox_button_icon_path_indeterminate = 2132019290;
    // Identifier of the mtrl_checkbox_button_icon_path_name text string.
    public static int mtrl_checkbox_button_icon_path_name = 2132019291;
    // Identifier of the mtrl_checkbox_button_path_checked text string.
    public static int mtrl_checkbox_button_path_checked = 2132019292;
    // Identifier of the mtrl_checkbox_button_path_group_name text string.
    public static int mtrl_checkbox_button_path_group_name = 2132019293;
    // Identifier of the mtrl_checkbox_button_path_name text string.
    public static int mtrl_checkbox_button_path_name = 2132019294;
    // Identifier of the mtrl_checkbox_button_path_unchecked text string.
    public static int mtrl_checkbox_button_path_unchecked = 2132019295;
    // Identifier of the mtrl_checkbox_state_description_checked text string.
    public static int mtrl_checkbox_state_description_checked = 2132019296;
    // Identifier of the mtrl_checkbox_state_description_indeterminate text string.
    public static int mtrl_checkbox_state_description_indeterminate = 2132019297;
    // Identifier of the mtrl_checkbox_state_description_unchecked text string.
    public static int mtrl_checkbox_state_description_unchecked = 2132019298;
    // Identifier of the mtrl_chip_close_icon_content_description text string.
    public static int mtrl_chip_close_icon_content_description = 2132019299;
    // Identifier of the mtrl_exceed_max_badge_number_content_description text string; between mtrl_chip_close_icon_content_description and mtrl_exceed_max_badge_number_suffix.
    public static int mtrl_exceed_max_badge_number_content_description = 2132019300;
    // Identifier of the mtrl_exceed_max_badge_number_suffix text string.
    public static int mtrl_exceed_max_badge_number_suffix = 2132019301;
    // Identifier of the mtrl_picker_a11y_next_month text string.
    public static int mtrl_picker_a11y_next_month = 2132019302;
    // Identifier of the mtrl_picker_a11y_prev_month text string.
    public static int mtrl_picker_a11y_prev_month = 2132019303;
    // Identifier of the mtrl_picker_announce_current_range_selection text string.
    public static int mtrl_picker_announce_current_range_selection = 2132019304;
    // Identifier of the mtrl_picker_announce_current_selection text string.
    public static int mtrl_picker_announce_current_selection = 2132019305;
    // Identifier of the mtrl_picker_announce_current_selection_none text string.
    public static int mtrl_picker_announce_current_selection_none = 2132019306;
    // Identifier of the mtrl_picker_cancel text string; between mtrl_picker_announce_current_selection_none and mtrl_picker_confirm.
    public static int mtrl_picker_cancel = 2132019307;
    // Identifier of the mtrl_picker_confirm text string.
    public static int mtrl_picker_confirm = 2132019308;
    // Identifier of the mtrl_picker_date_header_selected text string.
    public static int mtrl_picker_date_header_selected = 2132019309;
    // Identifier of the mtrl_picker_date_header_title text string.
    public static int mtrl_picker_date_header_title = 2132019310;
    // Identifier of the mtrl_picker_date_header_unselected text string.
    public static int mtrl_picker_date_header_unselected = 2132019311;
    // Identifier of the mtrl_picker_day_of_week_column_header text string; between mtrl_picker_date_header_unselected and mtrl_picker_end_date_description.
    public static int mtrl_picker_day_of_week_column_header = 2132019312;
    // Identifier of the mtrl_picker_end_date_description text string.
    public static int mtrl_picker_end_date_description = 2132019313;
    // Identifier of the mtrl_picker_invalid_format text string.
    public static int mtrl_picker_invalid_format = 2132019314;
    // Identifier of the mtrl_picker_invalid_format_example text string.
    public static int mtrl_picker_invalid_format_example = 2132019315;
    // Identifier of the mtrl_picker_invalid_format_use text string.
    public static int mtrl_picker_invalid_format_use = 2132019316;
    // Identifier of the mtrl_picker_invalid_range text string.
    public static int mtrl_picker_invalid_range = 2132019317;
    // Identifier of the mtrl_picker_navigate_to_current_year_description text string.
    public static int mtrl_picker_navigate_to_current_year_description = 2132019318;
    // Identifier of the mtrl_picker_navigate_to_year_description text string.
    public static int mtrl_picker_navigate_to_year_description = 2132019319;
    // Identifier of the mtrl_picker_out_of_range text string; between mtrl_picker_navigate_to_year_description and mtrl_picker_range_header_only_end_selected.
    public static int mtrl_picker_out_of_range = 2132019320;
    // Identifier of the mtrl_picker_range_header_only_end_selected text string.
    public static int mtrl_picker_range_header_only_end_selected = 2132019321;
    // Identifier of the mtrl_picker_range_header_only_start_selected text string.
    public static int mtrl_picker_range_header_only_start_selected = 2132019322;
    // Identifier of the mtrl_picker_range_header_selected text string.
    public static int mtrl_picker_range_header_selected = 2132019323;
    // Identifier of the mtrl_picker_range_header_title text string.
    public static int mtrl_picker_range_header_title = 2132019324;
    // Identifier of the mtrl_picker_range_header_unselected text string.
    public static int mtrl_picker_range_header_unselected = 2132019325;
    // Identifier of the mtrl_picker_save text string; between mtrl_picker_range_header_unselected and mtrl_picker_start_date_description.
    public static int mtrl_picker_save = 2132019326;
    // Identifier of the mtrl_picker_start_date_description text string.
    public static int mtrl_picker_start_date_description = 2132019327;
    // Identifier of the mtrl_picker_text_input_date_hint text string.
    public static int mtrl_picker_text_input_date_hint = 2132019328;
    // Identifier of the mtrl_picker_text_input_date_range_end_hint text string.
    public static int mtrl_picker_text_input_date_range_end_hint = 2132019329;
    // Identifier of the mtrl_picker_text_input_date_range_start_hint text string.
    public static int mtrl_picker_text_input_date_range_start_hint = 2132019330;
    // Identifier of the mtrl_picker_text_input_day_abbr text string.
    public static int mtrl_picker_text_input_day_abbr = 2132019331;
    // Identifier of the mtrl_picker_text_input_month_abbr text string.
    public static int mtrl_picker_text_input_month_abbr = 2132019332;
    // Identifier of the mtrl_picker_text_input_year_abbr text string.
    public static int mtrl_picker_text_input_year_abbr = 2132019333;
    // Identifier of the mtrl_picker_today_description text string.
    public static int mtrl_picker_today_description = 2132019334;
    // Identifier of the mtrl_picker_toggle_to_calendar_input_mode text string.
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2132019335;
    // Identifier of the mtrl_picker_toggle_to_day_selection text string.
    public static int mtrl_picker_toggle_to_day_selection = 2132019336;
    // Identifier of the mtrl_picker_toggle_to_text_input_mode text string.
    public static int mtrl_picker_toggle_to_text_input_mode = 2132019337;
    // Identifier of the mtrl_picker_toggle_to_year_selection text string.
    public static int mtrl_picker_toggle_to_year_selection = 2132019338;
    // Identifier of the mtrl_picker_toggled_to_day_selection text string.
    public static int mtrl_picker_toggled_to_day_selection = 2132019339;
    // Identifier of the mtrl_picker_toggled_to_year_selection text string.
    public static int mtrl_picker_toggled_to_year_selection = 2132019340;
    // Identifier of the mtrl_switch_thumb_group_name text string.
    public static int mtrl_switch_thumb_group_name = 2132019341;
    // Identifier of the mtrl_switch_thumb_path_checked text string.
    public static int mtrl_switch_thumb_path_checked = 2132019342;
    // Identifier of the mtrl_switch_thumb_path_morphing text string.
    public static int mtrl_switch_thumb_path_morphing = 2132019343;
    // Identifier of the mtrl_switch_thumb_path_name text string.
    public static int mtrl_switch_thumb_path_name = 2132019344;
    // Identifier of the mtrl_switch_thumb_path_pressed text string.
    public static int mtrl_switch_thumb_path_pressed = 2132019345;
    // Identifier of the mtrl_switch_thumb_path_unchecked text string.
    public static int mtrl_switch_thumb_path_unchecked = 2132019346;
    // Identifier of the mtrl_switch_track_decoration_path text string.
    public static int mtrl_switch_track_decoration_path = 2132019347;
    // Identifier of the mtrl_switch_track_path text string.
    public static int mtrl_switch_track_path = 2132019348;
    // Identifier of the mtrl_timepicker_cancel text string.
    public static int mtrl_timepicker_cancel = 2132019349;
    // Identifier of the mtrl_timepicker_confirm text string.
    public static int mtrl_timepicker_confirm = 2132019350;
    // Identifier of the nav_app_bar_navigate_up_description text string.
    public static int nav_app_bar_navigate_up_description = 2132019351;
    // Identifier of the nav_app_bar_open_drawer_description text string.
    public static int nav_app_bar_open_drawer_description = 2132019352;
    // Identifier of the nav_rail_collapsed_a11y_label text string.
    public static int nav_rail_collapsed_a11y_label = 2132019353;
    // Identifier of the nav_rail_expanded_a11y_label text string; between nav_rail_collapsed_a11y_label and navigation_menu.
    public static int nav_rail_expanded_a11y_label = 2132019354;
    // Identifier of the navigation_menu text string.
    public static int navigation_menu = 2132019355;
    // Identifier of the no_choice_for_payment_txt_fa text string.
    public static int no_choice_for_payment_txt_fa = 2132019356;
    // Identifier of the no_payment_id text string; between no_choice_for_payment_txt_fa and not_selected.
    public static int no_payment_id = 2132019357;
    // Identifier of the not_selected text string.
    public static int not_selected = 2132019358;
    // Identifier of the operation_failed_with_error text string.
    public static int operation_failed_with_error = 2132019359;
    // Identifier of the operation_successfully_done text string.
    public static int operation_successfully_done = 2132019360;
    // Identifier of the option_bottom_sheet_card_transaction_list text string.
    public static int option_bottom_sheet_card_transaction_list = 2132019361;
    // Identifier of the option_bottom_sheet_copy_card_number text string.
    public static int option_bottom_sheet_copy_card_number = 2132019362;
    // Identifier of the others text string; between option_bottom_sheet_copy_card_number and param_your_account_balance.
    public static int others = 2132019363;
    // Identifier of the param_your_account_balance text string.
    public static int param_your_account_balance = 2132019364;
    // Identifier of the password_toggle_content_description text string.
    public static int password_toggle_content_description = 2132019365;
    // Identifier of the path_password_eye text string.
    public static int path_password_eye = 2132019366;
    // Identifier of the path_password_eye_mask_strike_through text string; between path_password_eye and path_password_eye_mask_visible.
    public static int path_password_eye_mask_strike_through = 2132019367;
    // Identifier of the path_password_eye_mask_visible text string.
    public static int path_password_eye_mask_visible = 2132019368;
    // Identifier of the path_password_strike_through text string.
    public static int path_password_strike_through = 2132019369;
    // Identifier of the pay_to text string; between path_password_strike_through and payment_bill_filter.
    public static int pay_to = 2132019370;
    // Identifier of the payment_bill_filter text string.
    public static int payment_bill_filter = 2132019371;
    // Identifier of the payment_dept text string.
    public static int payment_dept = 2132019372;
    // Identifier of the payment_id text string.
    public static int payment_id = 2132019373;
    // Identifier of the payment_wallet_report_enter_email text string.
    public static int payment_wallet_report_enter_email = 2132019374;
    // Identifier of the permission_deny_location_body text string.
    public static int permission_deny_location_body = 2132019375;
    // Identifier of the persian text string; between permission_deny_location_body and persian_cal_name.
    public static int persian = 2132019376;
    // Identifier of the persian_cal_name text string.
    public static int persian_cal_name = 2132019377;
    // Identifier of the phone_bill_filter text string; between persian_cal_name and phone_no.
    public static int phone_bill_filter = 2132019378;
    // Identifier of the phone_no text string.
    public static int phone_no = 2132019379;
    // Identifier of the phone_number_error text string; between phone_no and pin.
    public static int phone_number_error = 2132019380;
    // Identifier of the pin text string.
    public static int pin = 2132019381;
    // Identifier of the pin_charge_filter text string.
    public static int pin_charge_filter = 2132019382;
    // Identifier of the please_select_date text string.
    public static int please_select_date = 2132019383;
    // Identifier of the profile_inforamtion text string.
    public static int profile_inforamtion = 2132019384;
    // Identifier of the promotions_header text string.
    public static int promotions_header = 2132019386;
    // Identifier of the purchase_charge_page_title text string.
    public static int purchase_charge_page_title = 2132019387;
    // Identifier of the purchase_insurance text string.
    public static int purchase_insurance = 2132019388;
    // Identifier of the purchase_internet_activtiy_page_title text string.
    public static int purchase_internet_activtiy_page_title = 2132019389;
    // Identifier of the range_end text string.
    public static int range_end = 2132019390;
    // Identifier of the range_start text string; between range_end and recent_transaction_new.
    public static int range_start = 2132019391;
    // Identifier of the recent_transaction_new text string.
    public static int recent_transaction_new = 2132019392;
    // Identifier of the refrence_no text string.
    public static int refrence_no = 2132019393;
    // Identifier of the refresh text string.
    public static int refresh = 2132019394;
    // Identifier of the refresh_success text string; between refresh and register_user_info.
    public static int refresh_success = 2132019395;
    // Identifier of the register_user_info text string.
    public static int register_user_info = 2132019396;
    // Identifier of the registration_in_progress text string.
    public static int registration_in_progress = 2132019397;
    // Identifier of the report_text_pay_by_apsan_credit text string.
    public static int report_text_pay_by_apsan_credit = 2132019398;
    // Identifier of the return_text text string; between report_text_pay_by_apsan_credit and save_to_bill_list_checkbox_text.
    public static int return_text = 2132019399;
    // Identifier of the save_to_bill_list_checkbox_text text string.
    public static int save_to_bill_list_checkbox_text = 2132019400;
    // Identifier of the save_to_bill_list_dialog_body_text text string; between save_to_bill_list_checkbox_text and save_to_bill_list_dialog_title.
    public static int save_to_bill_list_dialog_body_text = 2132019401;
    // Identifier of the save_to_bill_list_dialog_title text string.
    public static int save_to_bill_list_dialog_title = 2132019402;
    // Identifier of the search_menu_title text string.
    public static int search_menu_title = 2132019403;
    // Identifier of the searchbar_scrolling_view_behavior text string; between search_menu_title and searchview_clear_text_content_description.
    public static int searchbar_scrolling_view_behavior = 2132019404;
    // Identifier of the searchview_clear_text_content_description text string.
    public static int searchview_clear_text_content_description = 2132019405;
    // Identifier of the searchview_navigation_content_description text string.
    public static int searchview_navigation_content_description = 2132019406;
    // Identifier of the select_city text string; between searchview_navigation_content_description and select_mobile_operator.
    public static int select_city = 2132019407;
    // Identifier of the select_mobile_operator text string.
    public static int select_mobile_operator = 2132019408;
    // Identifier of the selected text string.
    public static int selected = 2132019409;
    // Identifier of the send_message_bt_empty_layout text string.
    public static int send_message_bt_empty_layout = 2132019410;
    // Identifier of the send_sample text string.
    public static int send_sample = 2132019411;
    // Identifier of the service_bill text string.
    public static int service_bill = 2132019412;
    // Identifier of the setting_point_config text string; between service_bill and shaparak_card_enrollment_message.
    public static int setting_point_config = 2132019413;
    // Identifier of the shaparak_card_enrollment_message text string.
    public static int shaparak_card_enrollment_message = 2132019414;
    // Identifier of the shaparak_card_reactivation_message text string.
    public static int shaparak_card_reactivation_message = 2132019415;
    // Identifier of the shaparak_register_card_text text string.
    public static int shaparak_register_card_text = 2132019416;
    // Identifier of the side_sheet_accessibility_pane_title text string; between shaparak_register_card_text and side_sheet_behavior.
    public static int side_sheet_accessibility_pane_title = 2132019417;
    // Identifier of the side_sheet_behavior text string.
    public static int side_sheet_behavior = 2132019418;
    // Identifier of the snackbar_pane_title text string.
    public static int snackbar_pane_title = 2132019419;
    // Identifier of the source_card_management_title text string.
    public static int source_card_management_title = 2132019420;
    // Identifier of the state_empty text string.
    public static int state_empty = 2132019421;
    // Identifier of the state_off text string.
    public static int state_off = 2132019422;
    // Identifier of the state_on text string.
    public static int state_on = 2132019423;
    // Identifier of the status_bar_notification_info_overflow text string.
    public static int status_bar_notification_info_overflow = 2132019424;
    // Identifier of the submit text string; between status_bar_notification_info_overflow and supervisor_menu.
    public static int submit = 2132019425;
    // Identifier of the supervisor_menu text string.
    public static int supervisor_menu = 2132019426;
    // Identifier of the switch_role text string.
    public static int switch_role = 2132019427;
    // Identifier of the sync_card text string.
    public static int sync_card = 2132019428;
    // Identifier of the tab text string.
    public static int tab = 2132019429;
    // Identifier of the tel text string.
    public static int tel = 2132019430;
    // Identifier of the template_percent text string; between tel and textGeneral_contain.
    public static int template_percent = 2132019431;
    // Identifier of the textGeneral_contain text string.
    public static int textGeneral_contain = 2132019432;
    // Identifier of the textGeneral_package text string.
    public static int textGeneral_package = 2132019433;
    // Identifier of the textGeneral_withPrice text string; between textGeneral_package and textGeneral_withVolume.
    public static int textGeneral_withPrice = 2132019434;
    // Identifier of the textGeneral_withVolume text string.
    public static int textGeneral_withVolume = 2132019435;
    // Identifier of the text_balance text string.
    public static int text_balance = 2132019436;
    // Identifier of the text_gige_byte text string.
    public static int text_gige_byte = 2132019437;
    // Identifier of the text_gige_byte_short text string.
    public static int text_gige_byte_short = 2132019438;
    // Identifier of the text_kilo_byte_short text string.
    public static int text_kilo_byte_short = 2132019439;
    // Identifier of the text_mega_byte_short text string; between text_kilo_byte_short and text_my_qr_loading_merchant_code.
    public static int text_mega_byte_short = 2132019440;
    // Identifier of the text_my_qr_loading_merchant_code text string.
    public static int text_my_qr_loading_merchant_code = 2132019441;
    // Identifier of the title_3g_package text string.
    public static int title_3g_package = 2132019442;
    // Identifier of the title_3g_package_no_internet text string.
    public static int title_3g_package_no_internet = 2132019443;
    // Identifier of the title_activity_report text string.
    public static int title_activity_report = 2132019444;
    // Identifier of the title_bill_payment text string.
    public static int title_bill_payment = 2132019445;
    // Identifier of the title_charge text string.
    public static int title_charge = 2132019446;
    // Identifier of the title_contacts text string.
    public static int title_contacts = 2132019447;
    // Identifier of the title_display_balance text string.
    public static int title_display_balance = 2132019448;
    // Identifier of the title_for text string.
    public static int title_for = 2132019449;
    // Identifier of the title_mobile_bill_payment text string.
    public static int title_mobile_bill_payment = 2132019450;
    // Identifier of the title_my_qr_enter_neshan_code text string.
    public static int title_my_qr_enter_neshan_code = 2132019451;
    // Identifier of the title_payment_report text string.
    public static int title_payment_report = 2132019452;
    // Identifier of the title_phone_bill_payment text string.
    public static int title_phone_bill_payment = 2132019453;
    // Identifier of the title_phone_mobile_bill_payment text string.
    public static int title_phone_mobile_bill_payment = 2132019454;
    // Identifier of the title_purchase_package text string.
    public static int title_purchase_package = 2132019455;
    // Identifier of the title_purchase_package_param text string.
    public static int title_purchase_package_param = 2132019456;
    // Identifier of the title_register text string.
    public static int title_register = 2132019457;
    // Identifier of the title_report_status_fail text string.
    public static int title_report_status_fail = 2132019458;
    // Identifier of the title_report_status_success text string.
    public static int title_report_status_success = 2132019459;
    // Identifier of the title_report_status_unknown text string.
    public static int title_report_status_unknown = 2132019460;
    // Identifier of the title_sabanet_bandwidth text string.
    public static int title_sabanet_bandwidth = 2132019461;
    // Identifier of the title_sabanet_charge text string.
    public static int title_sabanet_charge = 2132019462;
    // Identifier of the title_share_using text string.
    public static int title_share_using = 2132019463;
    // Identifier of the to text string; between title_share_using and toolbar_tag_no_disable.
    public static int to = 2132019464;
    // Identifier of the toolbar_tag_no_disable text string.
    public static int toolbar_tag_no_disable = 2132019465;
    // Identifier of the tooltip_description text string.
    public static int tooltip_description = 2132019466;
    // Identifier of the tooltip_label text string.
    public static int tooltip_label = 2132019467;
    // Identifier of the transaction_status_succeed_fa text string.
    public static int transaction_status_succeed_fa = 2132019468;
    // Identifier of the try_again text string; between transaction_status_succeed_fa and unknown_barcode_error.
    public static int try_again = 2132019469;
    // Identifier of the unknown_barcode_error text string.
    public static int unknown_barcode_error = 2132019470;
    // Identifier of the update_recommend_message text string; between unknown_barcode_error and view_festival_manifest.
    public static int update_recommend_message = 2132019471;
    // Identifier of the view_festival_manifest text string.
    public static int view_festival_manifest = 2132019472;
    // Identifier of the wallet_balance_with_colon text string.
    public static int wallet_balance_with_colon = 2132019473;
    // Identifier of the wallet_charge text string.
    public static int wallet_charge = 2132019474;
    // Identifier of the wallet_get_interest_button_text text string.
    public static int wallet_get_interest_button_text = 2132019475;
    // Identifier of the wallet_get_interest_successful_message text string.
    public static int wallet_get_interest_successful_message = 2132019476;
    // Identifier of the wallet_supported_companies text string; between wallet_get_interest_successful_message and year.
    public static int wallet_supported_companies = 2132019477;
    // Identifier of the year text string.
    public static int year = 2132019478;
}
