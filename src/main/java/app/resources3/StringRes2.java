/*
 * Maps 21 names, mostly data, configuration and sound-file entries, to consecutive int identifiers
 * from 2131951616 to 2131951636 in alphabetical name order.
 */
package app.resources3;

public abstract class StringRes2 {
    public static int changelog_bottom_sheet_data = 2131951616;
    public static int changelog_silde_data = 2131951617;
    public static int changelog_version_data = 2131951618;
    public static int default_cities = 2131951619;
    public static int default_evaluator = 2131951620;
    public static int default_sync = 2131951621;
    public static int facetec_internal_facescan_successful_sound_file = 2131951622;
    public static int facetec_internal_please_frame_your_face_sound_file = 2131951623;
    public static int facetec_internal_please_move_closer_sound_file = 2131951624;
    public static int facetec_internal_please_press_button_sound_file = 2131951625;
    public static int facetec_internal_please_retry_sound_file = 2131951626;
    public static int facetec_internal_uploading_sound_file = 2131951627;
    /**
     * The two keep entries, 2131951628 and 2131951629, sit between the two sound-file groups.
     */
    public static int firebase_common_keep = 2131951628;
    public static int firebase_crashlytics_keep = 2131951629;
    /**
     * Each of these six is 8 above the earlier internal_ entry with the same ending, e.g.
     * facescan_successful: 2131951630 versus 2131951622.
     */
    public static int gss_eid_facescan_successful_sound_file = 2131951630;
    public static int gss_eid_please_frame_your_face_sound_file = 2131951631;
    public static int gss_eid_please_move_closer_sound_file = 2131951632;
    public static int gss_eid_please_press_button_sound_file = 2131951633;
    public static int gss_eid_please_retry_sound_file = 2131951634;
    public static int gss_eid_uploading_sound_file = 2131951635;
    public static int language_config = 2131951636;
}
