/*
 * Builds a FrequentlyPersonDao from DatabaseProvidersModule's provideLogStorage.
 * checkNotNullFromProvides throws rather than letting a null provision through, and the result is
 * then cast.
 */
package app.di.database;

import app.frequently.FrequentlyPersonDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import di.module.AppDatabaseHelper;

public abstract class ProvideFifthFactory implements Factory {
    public static FrequentlyPersonDao provideFifth(AppDatabaseHelper appDatabaseHelper) {
        return (FrequentlyPersonDao) Preconditions.checkNotNullFromProvides(DatabaseProvidersModule.INSTANCE.provideLogStorage(appDatabaseHelper));
    }
}
