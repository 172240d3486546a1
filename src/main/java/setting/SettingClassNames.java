/*
 * Holds a class name in a mutable static string, the same value as SettingFragmentNames.
 */
package setting;

public abstract class SettingClassNames {
   public static String settingClassName = "ir.welvotra.android.dashboard.presentation.setting.d";
}
