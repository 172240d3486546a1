/*
 * Holds eleven int identifiers for named arrays, consecutive from 2130903040 for
 * ap_deep_link_end_host_name to 2130903050 for store_names, one per field in alphabetical order.
 */
package app.resources3;

public abstract class ArrayRes {
    public static int ap_deep_link_end_host_name = 2130903040;
    public static int assume_strong_biometrics_models = 2130903041;
    public static int bill_types = 2130903042;
    public static int crypto_fingerprint_fallback_prefixes = 2130903043;
    public static int crypto_fingerprint_fallback_vendors = 2130903044;
    public static int delay_showing_prompt_models = 2130903045;
    public static int hide_fingerprint_instantly_prefixes = 2130903046;
    public static int side_menu_action_id = 2130903047;
    public static int side_menu_icons = 2130903048;
    public static int side_menu_titles = 2130903049;
    public static int store_names = 2130903050;
}
