/*
 * Holds integer IDs as public static fields whose names describe animation and interpolator
 * resources. The fields are not final, so they are not compile-time constants: they cannot be used
 * as switch case labels, each read loads the field at run time, and any code with access can
 * reassign one, which changes the ID every later reader sees. The class is abstract, so it is not
 * instantiated directly and is used through static access.
 */
package app.resources14;

/**
 * Animation resource IDs helpers.
 */
public abstract class AnimRes {
	/**
	 * Within each run the values rise by one per field, starting here; the runs are separated by
	 * gaps, so an ID cannot be derived from its neighbour's by an offset.
	 */
	public static int abc_fade_in=2130771968;
	public static int abc_fade_out=2130771969;
	public static int abc_grow_fade_in_from_bottom=2130771970;
	public static int abc_popup_enter=2130771971;
	public static int abc_popup_exit=2130771972;
	public static int abc_shrink_fade_out_from_bottom=2130771973;
	public static int abc_slide_in_bottom=2130771974;
	public static int abc_slide_in_top=2130771975;
	public static int abc_slide_out_bottom=2130771976;
	public static int abc_slide_out_top=2130771977;
	public static int abc_tooltip_enter=2130771978;
	public static int abc_tooltip_exit=2130771979;
	public static int btn_checkbox_to_checked_box_inner_merged_animation=2130771980;
	public static int btn_checkbox_to_checked_box_outer_merged_animation=2130771981;
	public static int btn_checkbox_to_checked_icon_null_animation=2130771982;
	public static int btn_checkbox_to_unchecked_box_inner_merged_animation=2130771983;
	public static int btn_checkbox_to_unchecked_check_path_merged_animation=2130771984;
	public static int btn_checkbox_to_unchecked_icon_null_animation=2130771985;
	public static int btn_radio_to_off_mtrl_dot_group_animation=2130771986;
	public static int btn_radio_to_off_mtrl_ring_outer_animation=2130771987;
	public static int btn_radio_to_off_mtrl_ring_outer_path_animation=2130771988;
	public static int btn_radio_to_on_mtrl_dot_group_animation=2130771989;
	public static int btn_radio_to_on_mtrl_ring_outer_animation=2130771990;
	public static int btn_radio_to_on_mtrl_ring_outer_path_animation=2130771991;
	public static int design_bottom_sheet_slide_in=2130771992;
	public static int design_bottom_sheet_slide_out=2130771993;
	public static int design_snackbar_in=2130771994;
	public static int design_snackbar_out=2130771995;
	/**
	 * The sequence jumps here from design_snackbar_out at 2130771995 to 2130772000, leaving four
	 * values unused in this class.
	 */
	public static int dialog_scale_in=2130772000;
	public static int dialog_scale_out=2130772001;
	public static int dialog_slide_down=2130772002;
	public static int dialog_slide_left=2130772003;
	public static int dialog_slide_right=2130772004;
	public static int dialog_slide_up=2130772005;
	/**
	 * Another gap: the previous field ends at 2130772005 and fix starts at 2130772019, after which
	 * counting by one resumes.
	 */
	public static int fix=2130772019;
	public static int fragment_fast_out_extra_slow_in=2130772020;
	public static int linear_indeterminate_line1_head_interpolator=2130772021;
	public static int linear_indeterminate_line1_tail_interpolator=2130772022;
	public static int linear_indeterminate_line2_head_interpolator=2130772023;
	public static int linear_indeterminate_line2_tail_interpolator=2130772024;
	public static int m3_bottom_sheet_slide_in=2130772025;
	public static int m3_bottom_sheet_slide_out=2130772026;
	public static int m3_motion_fade_enter=2130772027;
	public static int m3_motion_fade_exit=2130772028;
	public static int m3_side_sheet_enter_from_left=2130772029;
	public static int m3_side_sheet_enter_from_right=2130772030;
	public static int m3_side_sheet_exit_to_left=2130772031;
	public static int m3_side_sheet_exit_to_right=2130772032;
	public static int mtrl_bottom_sheet_slide_in=2130772033;
	public static int mtrl_bottom_sheet_slide_out=2130772034;
	public static int mtrl_card_lowers_interpolator=2130772035;
	public static int nav_default_enter_anim=2130772036;
	public static int nav_default_exit_anim=2130772037;
	public static int nav_default_pop_enter_anim=2130772038;
	public static int nav_default_pop_exit_anim=2130772039;
	/**
	 * From here the four push fields step by two, for example push_left_in 2130772040 to
	 * push_left_out 2130772042, so skipped values lie between them.
	 */
	public static int push_left_in=2130772040;
	public static int push_left_out=2130772042;
	public static int push_right_in=2130772044;
	public static int push_right_out=2130772046;
	/**
	 * The slide fields come in pairs of consecutive values, with two values skipped between
	 * slide_exit at 2130772051 and slide_pop_enter at 2130772054.
	 */
	public static int slide_enter=2130772050;
	public static int slide_exit=2130772051;
	public static int slide_pop_enter=2130772054;
	public static int slide_pop_exit=2130772055;
}
