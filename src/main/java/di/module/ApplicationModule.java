/*
 * Static provider that asks the storage module to build the database helper from the application,
 * database spec and callbacks. Dagger's provides check throws if that result is null, so a null
 * helper never reaches the graph.
 */
package di.module;

import android.app.Application;

import app.DatabaseCallbacks;
import app.DatabaseSpec;

public abstract class ApplicationModule implements dagger.internal.Factory {

    public static AppDatabaseHelper provideService(StorageModule storageModule, Application application, DatabaseSpec databaseSpec, DatabaseCallbacks databaseCallbacks) {
        return (AppDatabaseHelper) dagger.internal.Preconditions.checkNotNullFromProvides(storageModule.createDatabaseHelper(application, databaseSpec, databaseCallbacks));
    }
}
