package setting;

/**
 * Mutable static class name string, equal to SettingClassNames.settingClassName.
 */
public abstract class SettingFragmentNames {
   public static String fragmentClassName = "ir.welvotra.android.dashboard.presentation.setting.d";
}
