/*
 * Static setters that write an ItemRepository and a ThemeController into a SubMenuActivity's
 * menuRepository and screenHelper fields, each a plain unchecked assignment.
 */
package app.analytics2;

import ui.theme.ThemeController;

import app.data.items.ItemRepository;

import com.cyvirel.app.activities.main.SubMenuActivity;

public abstract class SubMenuFieldInjector {
    public static void setPresenter(SubMenuActivity activity, ItemRepository presenter) {
        activity.menuRepository = presenter;
    }

    public static void setMenuModel(SubMenuActivity activity, ThemeController menuModel) {
        activity.screenHelper = menuModel;
    }
}
