/*
 * Maps animation and interpolator names to int identifiers. The 88 fields run in alphabetical name
 * order with consecutive values, so a field's position alone fixes its value and any two fields
 * differ by their distance apart. Similar names under different prefixes hold different numbers.
 */
package app.resources3;

public abstract class AnimRes {
    /**
     * First value; abc_fade_out is one more, and slide_pop_exit, the 88th field, is 2130771968 +
     * 87 = 2130772055.
     */
    public static int abc_fade_in = 2130771968;
    public static int abc_fade_out = 2130771969;
    public static int abc_grow_fade_in_from_bottom = 2130771970;
    public static int abc_popup_enter = 2130771971;
    public static int abc_popup_exit = 2130771972;
    public static int abc_shrink_fade_out_from_bottom = 2130771973;
    public static int abc_slide_in_bottom = 2130771974;
    public static int abc_slide_in_top = 2130771975;
    public static int abc_slide_out_bottom = 2130771976;
    public static int abc_slide_out_top = 2130771977;
    public static int abc_tooltip_enter = 2130771978;
    public static int abc_tooltip_exit = 2130771979;
    /**
     * The six checkbox entries span 2130771980 to 2130771985, and the six radio entries that
     * follow span 2130771986 to 2130771991.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771980;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771981;
    public static int btn_checkbox_to_checked_icon_null_animation = 2130771982;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771983;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771984;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771985;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771986;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771987;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771988;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771989;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771990;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771991;
    public static int design_bottom_sheet_slide_in = 2130771992;
    public static int design_bottom_sheet_slide_out = 2130771993;
    public static int design_snackbar_in = 2130771994;
    public static int design_snackbar_out = 2130771995;
    /**
     * Ten dialog_ entries, 2130771996 through 2130772005, sorted by name rather than direction, so
     * slide_down precedes slide_left.
     */
    public static int dialog_activity_anim_in = 2130771996;
    public static int dialog_activity_anim_out = 2130771997;
    public static int dialog_anim_scale_in = 2130771998;
    public static int dialog_anim_scale_out = 2130771999;
    public static int dialog_scale_in = 2130772000;
    public static int dialog_scale_out = 2130772001;
    public static int dialog_slide_down = 2130772002;
    public static int dialog_slide_left = 2130772003;
    public static int dialog_slide_right = 2130772004;
    public static int dialog_slide_up = 2130772005;
    public static int facetec_activity_finish = 2130772006;
    public static int facetec_check_animation = 2130772007;
    public static int facetec_circle_stroke_end_animation = 2130772008;
    public static int facetec_circle_stroke_path_animation = 2130772009;
    public static int facetec_circle_stroke_width_animation = 2130772010;
    public static int facetec_cross_1_animation = 2130772011;
    public static int facetec_cross_2_animation = 2130772012;
    public static int facetec_fade_out = 2130772013;
    public static int facetec_slide_in_left = 2130772014;
    public static int facetec_slide_out_left = 2130772015;
    public static int facetec_text_from_center = 2130772016;
    /**
     * Distinct from abc_fade_in and abc_fade_out (2130771968 and 2130771969); using one name for
     * the other selects a different entry.
     */
    public static int fade_in = 2130772017;
    public static int fade_out = 2130772018;
    public static int fix = 2130772019;
    public static int fragment_fast_out_extra_slow_in = 2130772020;
    /**
     * Four interpolator entries, 2130772021 to 2130772024: line1 head and tail, then line2 head
     * and tail.
     */
    public static int linear_indeterminate_line1_head_interpolator = 2130772021;
    public static int linear_indeterminate_line1_tail_interpolator = 2130772022;
    public static int linear_indeterminate_line2_head_interpolator = 2130772023;
    public static int linear_indeterminate_line2_tail_interpolator = 2130772024;
    /**
     * Eight m3_ entries, 2130772025 to 2130772032, followed by three mtrl_ entries ending at
     * 2130772035.
     */
    public static int m3_bottom_sheet_slide_in = 2130772025;
    public static int m3_bottom_sheet_slide_out = 2130772026;
    public static int m3_motion_fade_enter = 2130772027;
    public static int m3_motion_fade_exit = 2130772028;
    public static int m3_side_sheet_enter_from_left = 2130772029;
    public static int m3_side_sheet_enter_from_right = 2130772030;
    public static int m3_side_sheet_exit_to_left = 2130772031;
    public static int m3_side_sheet_exit_to_right = 2130772032;
    public static int mtrl_bottom_sheet_slide_in = 2130772033;
    public static int mtrl_bottom_sheet_slide_out = 2130772034;
    public static int mtrl_card_lowers_interpolator = 2130772035;
    /**
     * Four navigation defaults, 2130772036 to 2130772039, ordered enter, exit, pop enter, pop
     * exit.
     */
    public static int nav_default_enter_anim = 2130772036;
    public static int nav_default_exit_anim = 2130772037;
    public static int nav_default_pop_enter_anim = 2130772038;
    public static int nav_default_pop_exit_anim = 2130772039;
    /**
     * Eight push_ entries alternate a plain and a _without_fade variant, e.g. push_left_in
     * 2130772040 and push_left_in_without_fade 2130772041.
     */
    public static int push_left_in = 2130772040;
    public static int push_left_in_without_fade = 2130772041;
    public static int push_left_out = 2130772042;
    public static int push_left_out_without_fade = 2130772043;
    public static int push_right_in = 2130772044;
    public static int push_right_in_without_fade = 2130772045;
    public static int push_right_out = 2130772046;
    public static int push_right_out_without_fade = 2130772047;
    public static int scale_y_fade_in = 2130772048;
    public static int scale_y_fade_out = 2130772049;
    /**
     * The last six entries, 2130772050 to 2130772055, close the block.
     */
    public static int slide_enter = 2130772050;
    public static int slide_exit = 2130772051;
    public static int slide_in_timer = 2130772052;
    public static int slide_out_timer = 2130772053;
    public static int slide_pop_enter = 2130772054;
    public static int slide_pop_exit = 2130772055;
}
