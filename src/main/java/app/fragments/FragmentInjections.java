/*
 * Static setters that write a language manager and a theme controller directly into
 * TransactionFilterDialog fields, one dependency per call.
 */
package app.fragments;

import app.base.LanguageManager;

import ui.theme.ThemeController;

public abstract class FragmentInjections {
public static void setDelegate(TransactionFilterDialog fragment, LanguageManager languageManager) {
        fragment.languageManager = languageManager;
        }

public static void setCallback(TransactionFilterDialog fragment, ThemeController themeManager) {
        fragment.themeManager = themeManager;
        }
        }
