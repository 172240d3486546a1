/*
 * Static setters for a DebugMainFragment. injectViewModelFactory stores a ClassResolver in
 * appNavigation, and injectNavigator stores a ThemeController in themeManager. Each one overwrites
 * its field.
 */
package debug;

import reflection.ClassResolver;

import ui.theme.ThemeController;

import ir.welvotra.android.core.beltavik.presentation.main.DebugMainFragment;

public abstract class DebugMainInjections {
    public static void injectViewModelFactory(DebugMainFragment instance, ClassResolver object) {
        instance.appNavigation = object;
    }

    public static void injectNavigator(DebugMainFragment instance, ThemeController object) {
        instance.themeManager = object;
    }
}
