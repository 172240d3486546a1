/*
 * Holds named int ids as public static, non-final fields on an abstract class with only static
 * members, read as NotificationLayoutIds.name. Any code can reassign a field, and every read sees
 * its current value. Values rise strictly in declaration order, so each number has one name here.
 * 98 of the 118 names also appear in AppLayoutIds with identical numbers, and the other 20 take
 * numbers that AppLayoutIds leaves unnamed.
 */
package inline;

public abstract class NotificationLayoutIds {
    /**
     * The abc_ block matches AppLayoutIds exactly, with 28 contiguous ids from 2131558400 through
     * 2131558427.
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
     * This is a gap of 64 after abc_tooltip (2131558491 minus 2131558427), and these five fields,
     * through big_timer at 2131558495, run without gaps and exist only here.
     */
    public static int autocarousel = 2131558491;
    public static int autocarousel_item = 2131558492;
    public static int big_picture = 2131558493;
    public static int big_text = 2131558494;
    public static int big_timer = 2131558495;
    public static int browser_actions_context_menu_page = 2131558508;
    public static int browser_actions_context_menu_row = 2131558509;
    /**
     * 2131558519 is named only here, between the shared browser_actions pair and custom_dialog.
     */
    public static int carousel_v1 = 2131558519;
    public static int custom_dialog = 2131558525;
    /**
     * custom_push_action_list at 2131558527 and description at 2131558531 are named only here, and
     * 2131558531 falls between AppLayoutIds' 2131558530 and 2131558532 without clashing.
     */
    public static int custom_push_action_list = 2131558527;
    public static int description = 2131558531;
    /**
     * The 15 design_ fields run from 2131558532 to 2131558546 without gaps and match AppLayoutIds.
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
     * gif_item is 2131558653, which is 107 above design_text_input_start_icon, and no other field
     * here lies between them.
     */
    public static int gif_item = 2131558653;
    /**
     * The 14 material_ fields match AppLayoutIds, including its skips at 2131558773 and
     * 2131558775.
     */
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
    public static int material_time_input = 2131558774;
    public static int material_timepicker = 2131558776;
    public static int material_timepicker_dialog = 2131558777;
    public static int material_timepicker_textinput_display = 2131558778;
    /**
     * mtrl_alert_dialog starts the mtrl_ fields at 2131558783, which is 5 above
     * material_timepicker_textinput_display.
     */
    public static int mtrl_alert_dialog = 2131558783;
    public static int mtrl_alert_dialog_actions = 2131558784;
    public static int mtrl_alert_dialog_title = 2131558785;
    public static int mtrl_alert_select_dialog_item = 2131558786;
    public static int mtrl_alert_select_dialog_multichoice = 2131558787;
    public static int mtrl_alert_select_dialog_singlechoice = 2131558788;
    /**
     * mtrl_calendar_day starts at 2131558790 after the alert fields end at 2131558788, and
     * 2131558789 is named only in AppLayoutIds.
     */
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
    /**
     * The mtrl_picker run starts at 2131558803 and skips 2131558802, which only AppLayoutIds
     * names.
     */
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
    public static int notification_action = 2131558816;
    public static int notification_action_tombstone = 2131558817;
    public static int notification_template_custom_big = 2131558825;
    public static int notification_template_icon_group = 2131558826;
    public static int notification_template_part_chronometer = 2131558830;
    public static int notification_template_part_time = 2131558831;
    /**
     * The two overlay_ ids, 2131558834 and 2131558835, exist only here and come after the shared
     * notification_ fields end at 2131558831.
     */
    public static int overlay_half_layout = 2131558834;
    public static int overlay_layout = 2131558835;
    /**
     * push_action_list, push_base, push_base_top and rating_v1 take four consecutive ids from
     * 2131558846 to 2131558849, all unique to this class.
     */
    public static int push_action_list = 2131558846;
    public static int push_base = 2131558847;
    public static int push_base_top = 2131558848;
    public static int rating_v1 = 2131558849;
    public static int select_dialog_item_material = 2131558852;
    public static int select_dialog_multichoice_material = 2131558853;
    public static int select_dialog_singlechoice_material = 2131558854;
    public static int support_simple_spinner_dropdown_item = 2131558860;
    /**
     * timer_layout, timer_push_base and title run from 2131558862 to 2131558864 and exist only
     * here, while AppLayoutIds uses 2131558866 onward.
     */
    public static int timer_layout = 2131558862;
    public static int timer_push_base = 2131558863;
    public static int title = 2131558864;
    public static int vf_expanded_layout = 2131558871;
    /**
     * we_banner_layout holds the highest value, 2131558891, which is 20 above vf_expanded_layout
     * at 2131558871.
     */
    public static int we_banner_layout = 2131558891;
}
