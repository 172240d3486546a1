/*
 * Holds named int identifiers as public static fields of one class, read by field name wherever
 * one of these ids is needed. Every value is written in hex and shares the high half 0x7f0d. The
 * low half rises from 0x0000 to 0x01eb down the list, so no two fields hold the same number. There
 * are no methods tying the fields together, so the only shared state is the values themselves, and
 * there is no call order to keep.
 */
package app.res2;

/**
 * Being abstract, the class cannot be instantiated directly, so callers reach the values through
 * the class name. The fields are not final, so they are not compile-time constants. Each read
 * fetches the field at run time instead of being inlined into the caller, and none of them can
 * appear as a case label in a switch. Any code with access can overwrite one, and every later
 * reader then sees the new number. The names appear in alphabetical order, and the numbers ascend
 * with them, so fields sharing a prefix sit together.
 */
public abstract class LayoutRes {
    /**
     * The first value, 0x7f0d0000, equals 2,131,558,400 in decimal. The largest, 0x7f0d01eb, adds
     * 491 to that, giving 2,131,558,891, which is still below 2,147,483,648. Every value here is
     * therefore a positive int, and comparing or sorting them as signed ints keeps the declared
     * order.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * The low half jumps from 0x001b to 0x001d here, so the values are not consecutive. Code must
     * not derive one id from another by adding an offset or by counting positions in this list.
     */
    public static int action_toolbar_new = 0x7f0d001d;
    /**
     * The gap widens here: from 0x001f to 0x0041 is a step of 34. Neighbouring names are therefore
     * no guide to how far apart their numbers are.
     */
    public static int activity_application_dialog = 0x7f0d001f;
    public static int activity_push_notification_handler = 0x7f0d0041;
    public static int activity_standalone_webview = 0x7f0d004a;
    public static int announce_dialog_checkbox_item_view = 0x7f0d0056;
    public static int ap_chip_layout = 0x7f0d0057;
    public static int ap_sticky_bottom_button = 0x7f0d0058;
    public static int autocarousel = 0x7f0d005b;
    public static int autocarousel_item = 0x7f0d005c;
    public static int big_picture = 0x7f0d005d;
    public static int big_text = 0x7f0d005e;
    public static int big_timer = 0x7f0d005f;
    public static int bottom_sheet_changelog = 0x7f0d0060;
    public static int browser_actions_context_menu_page = 0x7f0d006c;
    public static int browser_actions_context_menu_row = 0x7f0d006d;
    public static int carousel_v1 = 0x7f0d0077;
    public static int custom_dialog = 0x7f0d007d;
    public static int custom_push_action_list = 0x7f0d007f;
    public static int default_toolbar_new = 0x7f0d0082;
    public static int description = 0x7f0d0083;
    public static int design_bottom_navigation_item = 0x7f0d0084;
    public static int design_bottom_sheet_dialog = 0x7f0d0085;
    public static int design_layout_snackbar = 0x7f0d0086;
    public static int design_layout_snackbar_include = 0x7f0d0087;
    public static int design_layout_tab_icon = 0x7f0d0088;
    public static int design_layout_tab_text = 0x7f0d0089;
    public static int design_menu_item_action_area = 0x7f0d008a;
    public static int design_navigation_item = 0x7f0d008b;
    public static int design_navigation_item_header = 0x7f0d008c;
    public static int design_navigation_item_separator = 0x7f0d008d;
    public static int design_navigation_item_subheader = 0x7f0d008e;
    public static int design_navigation_menu = 0x7f0d008f;
    public static int design_navigation_menu_item = 0x7f0d0090;
    public static int design_text_input_end_icon = 0x7f0d0091;
    public static int design_text_input_start_icon = 0x7f0d0092;
    public static int dialog_checkbox = 0x7f0d0094;
    public static int dialog_in_app_image = 0x7f0d009c;
    public static int dialog_in_app_text = 0x7f0d009d;
    public static int dialog_in_app_text_image = 0x7f0d009e;
    public static int dialog_login_records = 0x7f0d00a1;
    public static int fingerprint_dialog_layout = 0x7f0d00b1;
    public static int fragment_app_full_screen_dialog = 0x7f0d00b4;
    public static int fragment_new_app_dialog = 0x7f0d00e2;
    public static int fragment_slide_changelog = 0x7f0d00f5;
    public static int gif_item = 0x7f0d00fd;
    public static int ime_base_split_test_activity = 0x7f0d010e;
    public static int ime_secondary_split_test_activity = 0x7f0d010f;
    public static int layout_date_picker = 0x7f0d0138;
    public static int lyt_ap_material_edit_text = 0x7f0d0141;
    public static int lyt_ap_material_expire_date_edit_text = 0x7f0d0142;
    /**
     * From here the values run without a break from 0x014d to 0x015a. The run still ends abruptly,
     * because the next field after 0x015a is 0x0172, a step of 24, so even a block of related
     * names can be split.
     */
    public static int m3_alert_dialog = 0x7f0d014d;
    public static int m3_alert_dialog_actions = 0x7f0d014e;
    public static int m3_alert_dialog_title = 0x7f0d014f;
    public static int m3_auto_complete_simple_item = 0x7f0d0150;
    public static int m3_navigation_menu_divider = 0x7f0d0151;
    public static int m3_navigation_menu_subheader = 0x7f0d0152;
    public static int m3_side_sheet_dialog = 0x7f0d0153;
    public static int material_chip_input_combo = 0x7f0d0154;
    public static int material_clock_display = 0x7f0d0155;
    public static int material_clock_display_divider = 0x7f0d0156;
    public static int material_clock_period_toggle = 0x7f0d0157;
    public static int material_clock_period_toggle_land = 0x7f0d0158;
    public static int material_clockface_textview = 0x7f0d0159;
    public static int material_clockface_view = 0x7f0d015a;
    public static int material_radial_view_group = 0x7f0d0172;
    public static int material_textinput_timepicker = 0x7f0d0173;
    public static int material_time_chip = 0x7f0d0174;
    public static int material_time_input = 0x7f0d0176;
    public static int material_timepicker = 0x7f0d0178;
    public static int material_timepicker_dialog = 0x7f0d0179;
    public static int material_timepicker_textinput_display = 0x7f0d017a;
    public static int mtrl_alert_dialog = 0x7f0d017f;
    public static int mtrl_alert_dialog_actions = 0x7f0d0180;
    public static int mtrl_alert_dialog_title = 0x7f0d0181;
    public static int mtrl_alert_select_dialog_item = 0x7f0d0182;
    public static int mtrl_alert_select_dialog_multichoice = 0x7f0d0183;
    public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d0184;
    public static int mtrl_auto_complete_simple_item = 0x7f0d0185;
    public static int mtrl_calendar_day = 0x7f0d0186;
    public static int mtrl_calendar_day_of_week = 0x7f0d0187;
    public static int mtrl_calendar_days_of_week = 0x7f0d0188;
    public static int mtrl_calendar_horizontal = 0x7f0d0189;
    public static int mtrl_calendar_month = 0x7f0d018a;
    public static int mtrl_calendar_month_labeled = 0x7f0d018b;
    public static int mtrl_calendar_month_navigation = 0x7f0d018c;
    public static int mtrl_calendar_months = 0x7f0d018d;
    public static int mtrl_calendar_vertical = 0x7f0d018e;
    public static int mtrl_calendar_year = 0x7f0d018f;
    public static int mtrl_layout_snackbar = 0x7f0d0190;
    public static int mtrl_layout_snackbar_include = 0x7f0d0191;
    public static int mtrl_navigation_rail_item = 0x7f0d0192;
    public static int mtrl_picker_actions = 0x7f0d0193;
    public static int mtrl_picker_dialog = 0x7f0d0194;
    public static int mtrl_picker_fullscreen = 0x7f0d0195;
    public static int mtrl_picker_header_dialog = 0x7f0d0196;
    public static int mtrl_picker_header_fullscreen = 0x7f0d0197;
    public static int mtrl_picker_header_selection_text = 0x7f0d0198;
    public static int mtrl_picker_header_title_text = 0x7f0d0199;
    public static int mtrl_picker_header_toggle = 0x7f0d019a;
    public static int mtrl_picker_text_input_date = 0x7f0d019b;
    public static int mtrl_picker_text_input_date_range = 0x7f0d019c;
    public static int mtrl_search_bar = 0x7f0d019d;
    public static int mtrl_search_view = 0x7f0d019e;
    public static int notification_action = 0x7f0d01a0;
    public static int notification_action_tombstone = 0x7f0d01a1;
    public static int notification_popup_view = 0x7f0d01a4;
    public static int notification_template_custom_big = 0x7f0d01a9;
    public static int notification_template_icon_group = 0x7f0d01aa;
    public static int notification_template_part_chronometer = 0x7f0d01ae;
    public static int notification_template_part_time = 0x7f0d01af;
    public static int number_picker_with_selector_wheel = 0x7f0d01b0;
    public static int overlay_half_layout = 0x7f0d01b2;
    public static int overlay_layout = 0x7f0d01b3;
    public static int push_action_list = 0x7f0d01be;
    public static int push_base = 0x7f0d01bf;
    public static int push_base_top = 0x7f0d01c0;
    public static int rating_v1 = 0x7f0d01c1;
    public static int select_dialog_item_material = 0x7f0d01c4;
    public static int select_dialog_multichoice_material = 0x7f0d01c5;
    public static int select_dialog_singlechoice_material = 0x7f0d01c6;
    public static int support_simple_spinner_dropdown_item = 0x7f0d01cc;
    public static int timer_layout = 0x7f0d01ce;
    public static int timer_push_base = 0x7f0d01cf;
    public static int title = 0x7f0d01d0;
    public static int tutorial_view = 0x7f0d01d2;
    public static int ui_layout_loading_view = 0x7f0d01d3;
    public static int ui_lyt_fingerprint_toast = 0x7f0d01d4;
    public static int ui_lyt_progress = 0x7f0d01d5;
    public static int vf_expanded_layout = 0x7f0d01d7;
    /**
     * This is the last and largest value. Reading the fields in declaration order gives strictly
     * ascending numbers, which makes a clash between two names easy to spot when the list changes.
     */
    public static int we_banner_layout = 0x7f0d01eb;

}
