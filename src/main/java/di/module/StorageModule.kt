/*
 * Factory methods that build the database helper, the app's private preferences file and the
 * SettingsStore wrapping it. Each call creates a fresh object; nothing here caches instances.
 */
package di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.DatabaseCallbacks
import app.DatabaseSpec
import app.text2.TextFilter

class StorageModule {

    /**
     * The helper's schema version is taken from appConfig.openFlags.
     */
    fun createDatabaseHelper(application: Application, appConfig: DatabaseSpec, databaseLifecycle: DatabaseCallbacks): AppDatabaseHelper {
        return AppDatabaseHelper(
            context = application,
            databaseName = appConfig.databaseName,
            version = appConfig.openFlags,
            databaseLifecycle = databaseLifecycle
        )
    }

    fun createSharedPreferences(application: Application): SharedPreferences {
        // Package name plus "_preferences" with MODE_PRIVATE is the same file Android's default
        // shared preferences use.
        val prefsName = "${application.packageName}_preferences"
        return application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    fun createPreferenceStore(sharedPreferences: SharedPreferences, cipherService: TextFilter): SettingsStore {
        return SecurePreferenceStore(
            sharedPreferences = sharedPreferences,
            cipherService = cipherService
        )
    }
}
