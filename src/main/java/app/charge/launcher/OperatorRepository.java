/*
 * Declares listing operators as a raw List and opening one by id from an Activity.
 */
package app.charge.launcher;

import android.app.Activity;

import app.base.LanguageManager;

import di.module.SettingsStore;

import java.util.List;

public interface OperatorRepository {
    List getOperators();
    void openOperator(long id, Activity activity, LanguageManager languageManager, SettingsStore settingsStore);
}
