/*
 * Static provider that obtains shared preferences from the storage module for the application,
 * rejecting a null result through Dagger's provides check.
 */
package di.module;

import android.app.Application;
import android.content.SharedPreferences;

public abstract class PreferencesModule implements dagger.internal.Factory {

    public static SharedPreferences providePreferences(StorageModule storageModule, Application application) {
        return (SharedPreferences) dagger.internal.Preconditions.checkNotNullFromProvides(storageModule.createSharedPreferences(application));
    }
}
