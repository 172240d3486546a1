/*
 * Holds a flat table of named int values as public static fields on an abstract class, so callers
 * read them by name, such as ServiceLayouts.gif_item, without creating an instance. No code here
 * reads or writes the fields; each gets its value once, during static initialization, when the
 * class is first used. The values rise strictly in declaration order, from 2131558400 to
 * 2131558891, but skip many numbers, so a field's value cannot be worked out from its position.
 * Every one of the 156 names this class shares with RegistrationLayouts carries the same value in
 * both classes.
 */
package app.ids2;

/**
 * Abstract, so it cannot be instantiated directly, and everything is reached through the class
 * name. The fields are not final, so they are not compile-time constants. A switch case label
 * cannot use them, and readers get the current value at run time rather than a copy fixed at
 * compile time. Any assignment from any package changes what every later reader sees.
 */
public abstract class ServiceLayouts {
    /**
     * The first run is unbroken from here through abc_tooltip: 28 fields holding 2131558400 up to
     * 2131558427, one step apart.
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
     * Here the numbering first skips. abc_tooltip holds 2131558427 and this field holds
     * 2131558429, so no field here has 2131558428, and 2131558430 is skipped before the next
     * field.
     */
    public static int action_toolbar_new = 2131558429;

    public static int activity_application_dialog = 2131558431;

    /**
     * A jump from 2131558431 to 2131558465, with nothing between them in this class. A new name
     * therefore needs its value chosen explicitly, since counting fields gives no number for it.
     */
    public static int activity_push_notification_handler = 2131558465;

    public static int activity_standalone_webview = 2131558474;

    public static int announce_dialog_checkbox_item_view = 2131558486;

    public static int ap_chip_layout = 2131558487;

    public static int ap_sticky_bottom_button = 2131558488;

    public static int autocarousel = 2131558491;

    public static int autocarousel_item = 2131558492;

    public static int big_picture = 2131558493;

    public static int big_text = 2131558494;

    public static int big_timer = 2131558495;

    /**
     * bottom_sheet_service_intro, 2131558497, is one of only two names here that
     * RegistrationLayouts does not declare.
     */
    public static int bottom_sheet_service_intro = 2131558497;

    public static int browser_actions_context_menu_page = 2131558508;

    public static int browser_actions_context_menu_row = 2131558509;

    public static int carousel_v1 = 2131558519;

    public static int custom_dialog = 2131558525;

    public static int custom_push_action_list = 2131558527;

    /**
     * From default_toolbar_new at 2131558530 down to design_text_input_start_icon at 2131558546,
     * the values run without a break, seventeen in a row.
     */
    public static int default_toolbar_new = 2131558530;

    public static int description = 2131558531;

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

    public static int dialog_checkbox = 2131558548;

    public static int dialog_in_app_image = 2131558556;

    public static int dialog_in_app_text = 2131558557;

    public static int dialog_in_app_text_image = 2131558558;

    public static int dialog_login_records = 2131558561;

    public static int fingerprint_dialog_layout = 2131558577;

    public static int fragment_app_full_screen_dialog = 2131558580;

    public static int fragment_new_app_dialog = 2131558626;

    /**
     * fragment_slide_service_intro, 2131558646, is the second and last name absent from
     * RegistrationLayouts. It sits between 2131558626 above and 2131558653 below.
     */
    public static int fragment_slide_service_intro = 2131558646;

    public static int gif_item = 2131558653;

    public static int ime_base_split_test_activity = 2131558670;

    public static int ime_secondary_split_test_activity = 2131558671;

    public static int layout_date_picker = 2131558712;

    public static int lyt_ap_material_edit_text = 2131558721;

    public static int lyt_ap_material_expire_date_edit_text = 2131558722;

    /**
     * The m3_ and material_ fields run unbroken from 2131558733 to 2131558746. The next field
     * resumes at 2131558770, so 23 numbers between them have no field.
     */
    public static int m3_alert_dialog = 2131558733;

    public static int m3_alert_dialog_actions = 2131558734;

    public static int m3_alert_dialog_title = 2131558735;

    public static int m3_auto_complete_simple_item = 2131558736;

    public static int m3_navigation_menu_divider = 2131558737;

    public static int m3_navigation_menu_subheader = 2131558738;

    public static int m3_side_sheet_dialog = 2131558739;

    public static int material_chip_input_combo = 2131558740;

    public static int material_clock_display = 2131558741;

    public static int material_clock_display_divider = 2131558742;

    public static int material_clock_period_toggle = 2131558743;

    public static int material_clock_period_toggle_land = 2131558744;

    public static int material_clockface_textview = 2131558745;

    public static int material_clockface_view = 2131558746;

    public static int material_radial_view_group = 2131558770;

    public static int material_textinput_timepicker = 2131558771;

    public static int material_time_chip = 2131558772;

    /**
     * Two single skips around here: 2131558773 and 2131558775 belong to no field.
     */
    public static int material_time_input = 2131558774;

    public static int material_timepicker = 2131558776;

    public static int material_timepicker_dialog = 2131558777;

    public static int material_timepicker_textinput_display = 2131558778;

    /**
     * The mtrl_ fields fill 2131558783 to 2131558814 with no gap, 32 values in a row.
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
     * The notification_ values here skip 2131558818–2131558819, 2131558821–2131558824 and
     * 2131558827–2131558829. RegistrationLayouts declares its own notification_ names on exactly
     * those numbers.
     */
    public static int notification_action = 2131558816;

    public static int notification_action_tombstone = 2131558817;

    public static int notification_popup_view = 2131558820;

    public static int notification_template_custom_big = 2131558825;

    public static int notification_template_icon_group = 2131558826;

    public static int notification_template_part_chronometer = 2131558830;

    public static int notification_template_part_time = 2131558831;

    /**
     * 2131558832 is followed by 2131558834, so 2131558833 has no field.
     */
    public static int number_picker_with_selector_wheel = 2131558832;

    public static int overlay_half_layout = 2131558834;

    public static int overlay_layout = 2131558835;

    public static int push_action_list = 2131558846;

    public static int push_base = 2131558847;

    public static int push_base_top = 2131558848;

    public static int rating_v1 = 2131558849;

    public static int select_dialog_item_material = 2131558852;

    public static int select_dialog_multichoice_material = 2131558853;

    public static int select_dialog_singlechoice_material = 2131558854;

    public static int support_simple_spinner_dropdown_item = 2131558860;

    public static int timer_layout = 2131558862;

    public static int timer_push_base = 2131558863;

    public static int title = 2131558864;

    public static int tutorial_view = 2131558866;

    public static int ui_layout_loading_view = 2131558867;

    public static int ui_lyt_fingerprint_toast = 2131558868;

    public static int ui_lyt_progress = 2131558869;

    public static int vf_expanded_layout = 2131558871;

    /**
     * The last and largest value, 2131558891, is twenty above vf_expanded_layout's 2131558871.
     */
    public static int we_banner_layout = 2131558891;
}
