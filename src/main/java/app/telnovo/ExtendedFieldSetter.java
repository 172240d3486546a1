package app.telnovo;

import app.base.LanguageManager;

import app.message4.MessageDispatcher;

import ui.theme.ThemeController;

/**
 * Field setters for VelvaTroBottomSheet. Each assigns directly, null included. The method
 * names do not match the fields they set.
 */
public abstract class ExtendedFieldSetter{
   
    public static void setManager(VelvaTroBottomSheet fragment, LanguageManager languageManager) {
	fragment.languageManager = languageManager;
    }
    public static void setScope(VelvaTroBottomSheet fragment, MessageDispatcher messageDispatcher) {
	fragment.messageService = messageDispatcher;
    }
    public static void setBinding(VelvaTroBottomSheet fragment, ThemeController themeManager) {
	fragment.themeManager = themeManager;
    }
}
