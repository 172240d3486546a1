/*
 * Static provider that builds the settings store from shared preferences and a text filter via the
 * storage module, rejecting a null result through Dagger's check.
 */
package di.module;

import android.content.SharedPreferences;

import app.text2.TextFilter;

public abstract class SettingsModule implements dagger.internal.Factory {

    public static SettingsStore provideSettings(StorageModule storageModule, SharedPreferences sharedPreferences, TextFilter textFilter) {
        return (SettingsStore) dagger.internal.Preconditions.checkNotNullFromProvides(storageModule.createPreferenceStore(sharedPreferences, textFilter));
    }
}
