/*
 * Table of public static int fields, one per drawable name, that code reads as DrawableIds.name
 * instead of writing the literal. The fields are not final, so any code can reassign them, and
 * readers see the current value rather than a compile-time constant. For the same reason, switch
 * case labels cannot use them. Across the whole table the values rise in step with the
 * alphabetical order of the names.
 */
package app.ui.resources;

public abstract class DrawableIds {
   /**
    * The abc_ entries, together with above_shadow, form one unbroken run in which each value is
    * exactly one greater than the entry before it.
    */
   public static int abc_ab_share_pack_mtrl_alpha=2131230804;
   public static int abc_action_bar_item_background_material=2131230805;
   public static int abc_btn_borderless_material=2131230806;
   public static int abc_btn_check_material=2131230807;
   public static int abc_btn_check_material_anim=2131230808;
   public static int abc_btn_check_to_on_mtrl_000=2131230809;
   public static int abc_btn_check_to_on_mtrl_015=2131230810;
   public static int abc_btn_colored_material=2131230811;
   public static int abc_btn_default_mtrl_shape=2131230812;
   public static int abc_btn_radio_material=2131230813;
   public static int abc_btn_radio_material_anim=2131230814;
   public static int abc_btn_radio_to_on_mtrl_000=2131230815;
   public static int abc_btn_radio_to_on_mtrl_015=2131230816;
   public static int abc_btn_switch_to_on_mtrl_00001=2131230817;
   public static int abc_btn_switch_to_on_mtrl_00012=2131230818;
   public static int abc_cab_background_internal_bg=2131230819;
   public static int abc_cab_background_top_material=2131230820;
   public static int abc_cab_background_top_mtrl_alpha=2131230821;
   public static int abc_control_background_material=2131230822;
   public static int abc_dialog_material_background=2131230823;
   public static int abc_edit_text_material=2131230824;
   public static int abc_ic_ab_back_material=2131230825;
   public static int abc_ic_arrow_drop_right_black_24dp=2131230826;
   public static int abc_ic_clear_material=2131230827;
   public static int abc_ic_commit_search_api_mtrl_alpha=2131230828;
   public static int abc_ic_go_search_api_material=2131230829;
   public static int abc_ic_menu_copy_mtrl_am_alpha=2131230830;
   public static int abc_ic_menu_cut_mtrl_alpha=2131230831;
   public static int abc_ic_menu_overflow_material=2131230832;
   public static int abc_ic_menu_paste_mtrl_am_alpha=2131230833;
   public static int abc_ic_menu_selectall_mtrl_alpha=2131230834;
   public static int abc_ic_menu_share_mtrl_alpha=2131230835;
   public static int abc_ic_search_api_material=2131230836;
   public static int abc_ic_voice_search_api_material=2131230837;
   public static int abc_item_background_holo_dark=2131230838;
   public static int abc_item_background_holo_light=2131230839;
   public static int abc_list_divider_material=2131230840;
   public static int abc_list_divider_mtrl_alpha=2131230841;
   public static int abc_list_focused_holo=2131230842;
   public static int abc_list_longpressed_holo=2131230843;
   public static int abc_list_pressed_holo_dark=2131230844;
   public static int abc_list_pressed_holo_light=2131230845;
   public static int abc_list_selector_background_transition_holo_dark=2131230846;
   public static int abc_list_selector_background_transition_holo_light=2131230847;
   public static int abc_list_selector_disabled_holo_dark=2131230848;
   public static int abc_list_selector_disabled_holo_light=2131230849;
   public static int abc_list_selector_holo_dark=2131230850;
   public static int abc_list_selector_holo_light=2131230851;
   public static int abc_menu_hardkey_panel_mtrl_mult=2131230852;
   public static int abc_popup_background_mtrl_mult=2131230853;
   public static int abc_ratingbar_indicator_material=2131230854;
   public static int abc_ratingbar_material=2131230855;
   public static int abc_ratingbar_small_material=2131230856;
   public static int abc_scrubber_control_off_mtrl_alpha=2131230857;
   public static int abc_scrubber_control_to_pressed_mtrl_000=2131230858;
   public static int abc_scrubber_control_to_pressed_mtrl_005=2131230859;
   public static int abc_scrubber_primary_mtrl_alpha=2131230860;
   public static int abc_scrubber_track_mtrl_alpha=2131230861;
   public static int abc_seekbar_thumb_material=2131230862;
   public static int abc_seekbar_tick_mark_material=2131230863;
   public static int abc_seekbar_track_material=2131230864;
   public static int abc_spinner_mtrl_am_alpha=2131230865;
   public static int abc_spinner_textfield_background_material=2131230866;
   public static int abc_star_black_48dp=2131230867;
   public static int abc_star_half_black_48dp=2131230868;
   public static int abc_switch_thumb_material=2131230869;
   public static int abc_switch_track_mtrl_alpha=2131230870;
   public static int abc_tab_indicator_material=2131230871;
   public static int abc_tab_indicator_mtrl_alpha=2131230872;
   public static int abc_text_cursor_material=2131230873;
   public static int abc_text_select_handle_left_mtrl=2131230874;
   public static int abc_text_select_handle_middle_mtrl=2131230875;
   public static int abc_text_select_handle_right_mtrl=2131230876;
   public static int abc_textfield_activated_mtrl_alpha=2131230877;
   public static int abc_textfield_default_mtrl_alpha=2131230878;
   public static int abc_textfield_search_activated_mtrl_alpha=2131230879;
   public static int abc_textfield_search_default_mtrl_alpha=2131230880;
   public static int abc_textfield_search_material=2131230881;
   public static int abc_vector_test=2131230882;
   public static int above_shadow=2131230883;
   /**
    * Past this point the values jump between name groups, so the ascending order still holds, but
    * neighbouring names are not always neighbouring values.
    */
   public static int below_shadow=2131230933;
   /**
    * The eight btn_ entries are consecutive values.
    */
   public static int btn_checkbox_checked_mtrl=2131230971;
   public static int btn_checkbox_checked_to_unchecked_mtrl_animation=2131230972;
   public static int btn_checkbox_unchecked_mtrl=2131230973;
   public static int btn_checkbox_unchecked_to_checked_mtrl_animation=2131230974;
   public static int btn_radio_off_mtrl=2131230975;
   public static int btn_radio_off_to_on_mtrl_animation=2131230976;
   public static int btn_radio_on_mtrl=2131230977;
   public static int btn_radio_on_to_off_mtrl_animation=2131230978;
   /**
    * The six ic_call_ entries are consecutive values.
    */
   public static int ic_call_answer=2131231387;
   public static int ic_call_answer_low=2131231388;
   public static int ic_call_answer_video=2131231389;
   public static int ic_call_answer_video_low=2131231390;
   public static int ic_call_decline=2131231391;
   public static int ic_call_decline_low=2131231392;
   /**
    * The notification_ entries and notify_panel_notification_icon_bg form one consecutive run.
    */
   public static int notification_action_background=2131232019;
   public static int notification_bg=2131232020;
   public static int notification_bg_low=2131232021;
   public static int notification_bg_low_normal=2131232022;
   public static int notification_bg_low_pressed=2131232023;
   public static int notification_bg_normal=2131232024;
   public static int notification_bg_normal_pressed=2131232025;
   public static int notification_icon_background=2131232026;
   public static int notification_oversize_large_icon_bg=2131232027;
   public static int notification_template_icon_bg=2131232028;
   public static int notification_template_icon_low_bg=2131232029;
   public static int notification_tile_bg=2131232030;
   public static int notify_panel_notification_icon_bg=2131232031;
   /**
    * The last three entries stand apart from the groups above; only the two tooltip_frame_ values
    * are adjacent.
    */
   public static int test_level_drawable=2131232231;
   public static int tooltip_frame_dark=2131232241;
   public static int tooltip_frame_light=2131232242;
}
