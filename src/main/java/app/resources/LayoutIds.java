/*
 * Maps layout names to int values, grouped under comment headings by each name's first segment and
 * listed in strictly ascending value order with no value repeated, so a jump between neighbours
 * marks values this table leaves unnamed. Headings do not mark value breaks, since several runs
 * cross from one heading into the next. Every field is public, static and not final, so readers
 * get whatever value was last assigned, and javac cannot inline these fields or accept them as
 * switch case labels. The sixteen notification entries include, value for value, the six layout
 * entries of androidx.viewpager.R.
 */
package app.resources;

/**
 * Declared abstract with no abstract members, which only stops direct instantiation with new; each
 * field is read statically as LayoutIds.name, and none depends on another, so reassigning one
 * leaves the rest unchanged.
 */
public abstract class LayoutIds {
    // Layout: abc
    public static int abc_action_bar_title_item                           = 2131558400;
    /**
     * The abc run has no gaps: 28 names on 2131558400 through 2131558427, so each value is the
     * first plus the entry's position, e.g. abc_tooltip in position 27 gives 2131558400 + 27 =
     * 2131558427.
     */
    public static int abc_action_bar_up_container                         = 2131558401;
    public static int abc_action_menu_item_layout                         = 2131558402;
    public static int abc_action_menu_layout                              = 2131558403;
    public static int abc_action_mode_bar                                 = 2131558404;
    public static int abc_action_mode_close_item_material                 = 2131558405;
    public static int abc_activity_chooser_view                           = 2131558406;
    public static int abc_activity_chooser_view_list_item                 = 2131558407;
    public static int abc_alert_dialog_button_bar_material                = 2131558408;
    public static int abc_alert_dialog_material                           = 2131558409;
    public static int abc_alert_dialog_title_material                     = 2131558410;
    public static int abc_cascading_menu_item_layout                      = 2131558411;
    public static int abc_dialog_title_material                           = 2131558412;
    public static int abc_expanded_menu_layout                            = 2131558413;
    public static int abc_list_menu_item_checkbox                         = 2131558414;
    public static int abc_list_menu_item_icon                             = 2131558415;
    public static int abc_list_menu_item_layout                           = 2131558416;
    public static int abc_list_menu_item_radio                            = 2131558417;
    public static int abc_popup_menu_header_item_layout                   = 2131558418;
    public static int abc_popup_menu_item_layout                          = 2131558419;
    public static int abc_screen_content_include                          = 2131558420;
    public static int abc_screen_simple                                   = 2131558421;
    public static int abc_screen_simple_overlay_action_mode               = 2131558422;
    public static int abc_screen_toolbar                                  = 2131558423;
    public static int abc_search_dropdown_item_icons_2line                = 2131558424;
    public static int abc_search_view                                     = 2131558425;
    public static int abc_select_dialog_material                          = 2131558426;
    /**
     * The next value, 2131558428, is named by no field; action_toolbar_new resumes at 2131558429,
     * and 2131558430 is skipped again before activity_application_dialog.
     */
    public static int abc_tooltip                                         = 2131558427;

    // Layout: action
    public static int action_toolbar_new                                  = 2131558429;

    // Layout: activity
    public static int activity_application_dialog                         = 2131558431;
    /**
     * From activity_application_dialog at 2131558431 the block jumps to 2131558451, leaving the
     * nineteen values 2131558432 through 2131558450 unnamed.
     */
    public static int activity_obmemex                                    = 2131558451;
    public static int activity_obmemex_receipt                            = 2131558452;
    /**
     * The activity entries then spread out: twelve values are skipped before 2131558465 and eight
     * more before 2131558474, so a name inserted here needs its exact value, not a neighbour's
     * plus one.
     */
    public static int activity_push_notification_handler                  = 2131558465;
    public static int activity_standalone_webview                         = 2131558474;

    // Layout: announce
    public static int announce_dialog_checkbox_item_view                  = 2131558486;

    // Layout: ap
    public static int ap_chip_layout                                      = 2131558487;
    /**
     * announce_dialog_checkbox_item_view at 2131558486 and the two ap entries at 2131558487 and
     * 2131558488 form one gapless run across the heading change.
     */
    public static int ap_sticky_bottom_button                             = 2131558488;

    // Layout: autocarousel
    public static int autocarousel                                        = 2131558491;
    /**
     * The autocarousel pair at 2131558491 and 2131558492 and the three big entries at 2131558493
     * to 2131558495 form a single run of five consecutive values.
     */
    public static int autocarousel_item                                   = 2131558492;

    // Layout: big
    public static int big_picture                                         = 2131558493;
    public static int big_text                                            = 2131558494;
    /**
     * After big_timer at 2131558495, three values are skipped before
     * bottomsheet_activation_method_item at 2131558499.
     */
    public static int big_timer                                           = 2131558495;

    // Layout: bottomsheet
    public static int bottomsheet_activation_method_item                  = 2131558499;
    /**
     * 2131558501 lies between bottomsheet_activation_method_select and
     * bottomsheet_obmemex_card_alias and is named by no field, so the bottomsheet block is not one
     * run.
     */
    public static int bottomsheet_activation_method_select                = 2131558500;
    public static int bottomsheet_obmemex_card_alias                      = 2131558502;
    public static int bottomsheet_obmemex_card_options                    = 2131558503;
    /**
     * bottomsheet_obmemex_qr_amount ends the bottomsheet block at 2131558504; three values are
     * unnamed before the browser pair.
     */
    public static int bottomsheet_obmemex_qr_amount                       = 2131558504;

    // Layout: browser
    public static int browser_actions_context_menu_page                   = 2131558508;
    /**
     * The two browser entries are consecutive; after them nine values, 2131558510 through
     * 2131558518, go unnamed before carousel_v1.
     */
    public static int browser_actions_context_menu_row                    = 2131558509;

    // Layout: carousel
    public static int carousel_v1                                         = 2131558519;

    // Layout: currency
    public static int currency_support_edit_text                          = 2131558524;

    // Layout: custom
    public static int custom_dialog                                       = 2131558525;
    /**
     * currency_support_edit_text at 2131558524 and the custom entries at 2131558525 to 2131558527
     * make one run of four values.
     */
    public static int custom_obmemex_toolbar_layout                       = 2131558526;
    /**
     * default_toolbar_new follows at 2131558530 after two unnamed values, 2131558528 and
     * 2131558529.
     */
    public static int custom_push_action_list                             = 2131558527;

    // Layout: default
    public static int default_toolbar_new                                 = 2131558530;

    // Layout: description
    public static int description                                         = 2131558531;

    // Layout: design
    public static int design_bottom_navigation_item                       = 2131558532;
    /**
     * default_toolbar_new, description and the fifteen design entries fill 2131558530 through
     * 2131558546 without gaps, seventeen values in all; design_text_input_start_icon, the last, is
     * 2131558530 + 16.
     */
    public static int design_bottom_sheet_dialog                          = 2131558533;
    public static int design_layout_snackbar                              = 2131558534;
    public static int design_layout_snackbar_include                      = 2131558535;
    public static int design_layout_tab_icon                              = 2131558536;
    public static int design_layout_tab_text                              = 2131558537;
    public static int design_menu_item_action_area                        = 2131558538;
    public static int design_navigation_item                              = 2131558539;
    public static int design_navigation_item_header                       = 2131558540;
    public static int design_navigation_item_separator                    = 2131558541;
    public static int design_navigation_item_subheader                    = 2131558542;
    public static int design_navigation_menu                              = 2131558543;
    public static int design_navigation_menu_item                         = 2131558544;
    public static int design_text_input_end_icon                          = 2131558545;
    public static int design_text_input_start_icon                        = 2131558546;

    // Layout: dialog
    public static int dialog_checkbox                                     = 2131558548;
    /**
     * After dialog_checkbox at 2131558548 the dialog block skips seven values to 2131558556, runs
     * three in a row, then skips two before dialog_login_records at 2131558561.
     */
    public static int dialog_in_app_image                                 = 2131558556;
    public static int dialog_in_app_text                                  = 2131558557;
    public static int dialog_in_app_text_image                            = 2131558558;
    /**
     * Fifteen values, 2131558562 through 2131558576, go unnamed before fingerprint_dialog_layout
     * at 2131558577, then two more before fragment_app_full_screen_dialog.
     */
    public static int dialog_login_records                                = 2131558561;

    // Layout: fingerprint
    public static int fingerprint_dialog_layout                           = 2131558577;

    // Layout: fragment
    public static int fragment_app_full_screen_dialog                     = 2131558580;
    /**
     * Eighteen values, 2131558581 through 2131558598, separate fragment_app_full_screen_dialog
     * from this entry, and five more, 2131558600 through 2131558604, lie before the obmemex run.
     */
    public static int fragment_frequently_picker                          = 2131558599;
    /**
     * The fragment_obmemex layouts run without gaps from 2131558605 to 2131558619, fifteen values,
     * though the fragment block has gaps on both sides.
     */
    public static int fragment_obmemex_add_card                           = 2131558605;
    /**
     * Within the obmemex run each value is 2131558605 plus the entry's position, e.g.
     * fragment_obmemex_payment in position 7 gives 2131558612.
     */
    public static int fragment_obmemex_add_card_confirm_code              = 2131558606;
    public static int fragment_obmemex_card_list                          = 2131558607;
    public static int fragment_obmemex_change_password                    = 2131558608;
    public static int fragment_obmemex_main                               = 2131558609;
    public static int fragment_obmemex_onboarding                         = 2131558610;
    public static int fragment_obmemex_onboarding_page                    = 2131558611;
    public static int fragment_obmemex_payment                            = 2131558612;
    public static int fragment_obmemex_qr_generator                       = 2131558613;
    public static int fragment_obmemex_qr_pay                             = 2131558614;
    public static int fragment_obmemex_qr_scanner                         = 2131558615;
    public static int fragment_obmemex_register_info                      = 2131558616;
    public static int fragment_obmemex_setting                            = 2131558617;
    public static int fragment_obmemex_terms_and_conditions               = 2131558618;
    public static int fragment_obmemex_transaction_list                   = 2131558619;
    /**
     * fragment_new_app_dialog sits at 2131558626, six unnamed values after the run ends at
     * 2131558619, and frequently_picker_item then jumps a further 25 values to 2131558652.
     */
    public static int fragment_new_app_dialog                             = 2131558626;

    // Layout: frequently
    public static int frequently_picker_item                              = 2131558652;

    // Layout: gif
    public static int gif_item                                            = 2131558653;

    // Layout: ime
    public static int ime_base_split_test_activity                        = 2131558670;
    /**
     * gif_item at 2131558653 is followed by sixteen unnamed values before the ime pair at
     * 2131558670 and 2131558671, and twenty-eight more before the obmemex block at 2131558700.
     */
    public static int ime_secondary_split_test_activity                   = 2131558671;

    // Layout: obmemex
    public static int obmemex_card_bottom_sheet                           = 2131558700;
    /**
     * The obmemex heading sits before the layout heading because entries follow value order, not
     * name order: 2131558700 is below layout_date_picker's 2131558712.
     */
    public static int obmemex_card_item                                   = 2131558701;
    /**
     * The obmemex block runs without gaps from 2131558700 to 2131558704.
     */
    public static int obmemex_password_bottom_sheet                       = 2131558702;
    public static int obmemex_qr_card_item                                = 2131558703;
    /**
     * Seven values, 2131558705 through 2131558711, are unnamed between obmemex_transaction_item
     * and layout_date_picker, and eight, 2131558713 through 2131558720, before the lyt pair.
     */
    public static int obmemex_transaction_item                            = 2131558704;

    // Layout: layout
    public static int layout_date_picker                                  = 2131558712;

    // Layout: lyt
    public static int lyt_ap_material_edit_text                           = 2131558721;
    /**
     * The two lyt entries are consecutive; ten unnamed values follow before m3_alert_dialog at
     * 2131558733.
     */
    public static int lyt_ap_material_expire_date_edit_text               = 2131558722;

    // Layout: m3
    public static int m3_alert_dialog                                     = 2131558733;
    /**
     * The seven m3 entries and the first seven material entries form one gapless run of fourteen
     * values, 2131558733 through 2131558746.
     */
    public static int m3_alert_dialog_actions                             = 2131558734;
    public static int m3_alert_dialog_title                               = 2131558735;
    public static int m3_auto_complete_simple_item                        = 2131558736;
    public static int m3_navigation_menu_divider                          = 2131558737;
    public static int m3_navigation_menu_subheader                        = 2131558738;
    public static int m3_side_sheet_dialog                                = 2131558739;

    // Layout: material
    public static int material_chip_input_combo                           = 2131558740;
    public static int material_clock_display                              = 2131558741;
    public static int material_clock_display_divider                      = 2131558742;
    public static int material_clock_period_toggle                        = 2131558743;
    public static int material_clock_period_toggle_land                   = 2131558744;
    public static int material_clockface_textview                         = 2131558745;
    public static int material_clockface_view                             = 2131558746;
    /**
     * material_radial_view_group jumps from 2131558746 to 2131558770, skipping twenty-three
     * values; the remaining material entries skip single values at 2131558773 and 2131558775.
     */
    public static int material_radial_view_group                          = 2131558770;
    public static int material_textinput_timepicker                       = 2131558771;
    public static int material_time_chip                                  = 2131558772;
    public static int material_time_input                                 = 2131558774;
    public static int material_timepicker                                 = 2131558776;
    public static int material_timepicker_dialog                          = 2131558777;
    public static int material_timepicker_textinput_display               = 2131558778;

    // Layout: mtrl
    public static int mtrl_alert_dialog                                   = 2131558783;
    /**
     * The mtrl block is the longest gapless run: 32 names on 2131558783 through 2131558814, so
     * mtrl_search_view is 2131558783 + 31. Four values before it, 2131558779 through 2131558782,
     * are unnamed.
     */
    public static int mtrl_alert_dialog_actions                           = 2131558784;
    public static int mtrl_alert_dialog_title                             = 2131558785;
    public static int mtrl_alert_select_dialog_item                       = 2131558786;
    public static int mtrl_alert_select_dialog_multichoice                = 2131558787;
    public static int mtrl_alert_select_dialog_singlechoice               = 2131558788;
    public static int mtrl_auto_complete_simple_item                      = 2131558789;
    public static int mtrl_calendar_day                                   = 2131558790;
    public static int mtrl_calendar_day_of_week                           = 2131558791;
    public static int mtrl_calendar_days_of_week                          = 2131558792;
    public static int mtrl_calendar_horizontal                            = 2131558793;
    public static int mtrl_calendar_month                                 = 2131558794;
    public static int mtrl_calendar_month_labeled                         = 2131558795;
    public static int mtrl_calendar_month_navigation                      = 2131558796;
    public static int mtrl_calendar_months                                = 2131558797;
    public static int mtrl_calendar_vertical                              = 2131558798;
    public static int mtrl_calendar_year                                  = 2131558799;
    public static int mtrl_layout_snackbar                                = 2131558800;
    public static int mtrl_layout_snackbar_include                        = 2131558801;
    public static int mtrl_navigation_rail_item                           = 2131558802;
    public static int mtrl_picker_actions                                 = 2131558803;
    public static int mtrl_picker_dialog                                  = 2131558804;
    public static int mtrl_picker_fullscreen                              = 2131558805;
    public static int mtrl_picker_header_dialog                           = 2131558806;
    public static int mtrl_picker_header_fullscreen                       = 2131558807;
    public static int mtrl_picker_header_selection_text                   = 2131558808;
    public static int mtrl_picker_header_title_text                       = 2131558809;
    public static int mtrl_picker_header_toggle                           = 2131558810;
    public static int mtrl_picker_text_input_date                         = 2131558811;
    public static int mtrl_picker_text_input_date_range                   = 2131558812;
    public static int mtrl_search_bar                                     = 2131558813;
    public static int mtrl_search_view                                    = 2131558814;

    // Layout: notification
    public static int notification_action                                 = 2131558816;
    /**
     * Only 2131558815 separates mtrl_search_view from notification_action; the sixteen
     * notification entries then run 2131558816 through 2131558831, and
     * number_picker_with_selector_wheel extends the run to 2131558832.
     */
    public static int notification_action_tombstone                       = 2131558817;
    public static int notification_media_action                           = 2131558818;
    public static int notification_media_cancel_action                    = 2131558819;
    public static int notification_popup_view                             = 2131558820;
    public static int notification_template_big_media                     = 2131558821;
    public static int notification_template_big_media_custom              = 2131558822;
    public static int notification_template_big_media_narrow              = 2131558823;
    public static int notification_template_big_media_narrow_custom       = 2131558824;
    /**
     * notification_template_custom_big and notification_template_icon_group carry the same values
     * as the like-named fields in androidx.viewpager.R.layout; changing one table without the
     * other makes them disagree.
     */
    public static int notification_template_custom_big                    = 2131558825;
    public static int notification_template_icon_group                    = 2131558826;
    public static int notification_template_lines_media                   = 2131558827;
    public static int notification_template_media                         = 2131558828;
    public static int notification_template_media_custom                  = 2131558829;
    public static int notification_template_part_chronometer              = 2131558830;
    public static int notification_template_part_time                     = 2131558831;

    // Layout: number
    public static int number_picker_with_selector_wheel                   = 2131558832;

    // Layout: overlay
    public static int overlay_half_layout                                 = 2131558834;
    /**
     * 2131558833 is unnamed before the overlay pair, and ten values, 2131558836 through
     * 2131558845, are unnamed after it.
     */
    public static int overlay_layout                                      = 2131558835;

    // Layout: push
    public static int push_action_list                                    = 2131558846;
    public static int push_base                                           = 2131558847;
    /**
     * The push entries at 2131558846 to 2131558848 and rating_v1 at 2131558849 form one run of
     * four.
     */
    public static int push_base_top                                       = 2131558848;

    // Layout: rating
    public static int rating_v1                                           = 2131558849;

    // Layout: select
    public static int select_dialog_item_material                         = 2131558852;
    /**
     * Two values, 2131558850 and 2131558851, go unnamed before the select trio; after it three
     * more are skipped before simple_list_view_row, and one before
     * support_simple_spinner_dropdown_item.
     */
    public static int select_dialog_multichoice_material                  = 2131558853;
    public static int select_dialog_singlechoice_material                 = 2131558854;

    // Layout: simple
    public static int simple_list_view_row                                = 2131558858;

    // Layout: support
    public static int support_simple_spinner_dropdown_item                = 2131558860;

    // Layout: timer
    public static int timer_layout                                        = 2131558862;
    /**
     * The timer pair and title fill 2131558862 through 2131558864; 2131558865 is skipped, and
     * tutorial_view with the three ui entries fills 2131558866 through 2131558869.
     */
    public static int timer_push_base                                     = 2131558863;

    // Layout: title
    public static int title                                               = 2131558864;

    // Layout: tutorial
    public static int tutorial_view                                       = 2131558866;

    // Layout: ui
    public static int ui_layout_loading_view                              = 2131558867;
    public static int ui_lyt_fingerprint_toast                            = 2131558868;
    /**
     * After ui_lyt_progress one value is skipped for vf_expanded_layout at 2131558871, and
     * nineteen more before we_banner_layout closes the table at 2131558891.
     */
    public static int ui_lyt_progress                                     = 2131558869;

    // Layout: vf
    public static int vf_expanded_layout                                  = 2131558871;

    // Layout: we
    public static int we_banner_layout                                    = 2131558891;
}
