/*
 * Holds nine int identifiers named after boolean settings; values rise by one per field except
 * that mtrl_btn_textappearance_all_caps is two above the field before it, so no field holds
 * 2131034119.
 */
package app.resources3;

public abstract class BoolRes {
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int default_circle_indicator_centered = 2131034114;
    public static int default_circle_indicator_snap = 2131034115;
    public static int enable_system_alarm_service_default = 2131034116;
    public static int enable_system_foreground_service_default = 2131034117;
    public static int enable_system_job_service_default = 2131034118;
    public static int mtrl_btn_textappearance_all_caps = 2131034120;
    public static int workmanager_test_configuration = 2131034121;
}
