/*
 * Theme settings contract: dynamic colour, high contrast, dark mode, a colour scheme value and the
 * theme applied to an activity. setThemeDefaults maps a default-argument bit mask onto setTheme,
 * and DEFAULTS exposes the shared Defaults instance.
 */
package ui.theme;

import android.app.Activity;

/**
 * 主题控制接口。
 *
 */
public interface ThemeController {
    Defaults DEFAULTS = Defaults.INSTANCE;

    boolean isDynamicColor();
    boolean isHighContrast();

    void setColorScheme(int value);

    static void setThemeDefaults(
            ThemeController obj,
            Activity activity,
            int themeRes,
            int defaultFlags,
            Object handler
    ) {
        // 用于支持 Java 默认参数的包装方法
        if (handler != null) {
            // Any non-null handler aborts before the theme is touched.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTheme");
        }
        // Only bit 2 is read: it replaces themeRes with -1, so flags 2 call setTheme(activity,
        // -1), and bit 1 leaves themeRes unchanged.
        if ((defaultFlags & 2) != 0) {
            themeRes = -1;
        }
        obj.setTheme(activity, themeRes);
    }

    boolean isDarkTheme();

    int getThemeId();

    /**
     * 设置主题。
     */
    void setTheme(Activity activity, int themeRes);

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
    }
}
