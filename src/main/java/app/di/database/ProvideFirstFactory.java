/*
 * Builds a FrequentlyCommonDao from DatabaseProvidersModule's provideStorage.
 * checkNotNullFromProvides throws rather than letting a null provision through, and the result is
 * then cast.
 */
package app.di.database;

import app.frequently.FrequentlyCommonDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import di.module.AppDatabaseHelper;

public abstract class ProvideFirstFactory implements Factory {
    public static FrequentlyCommonDao provideFirst(AppDatabaseHelper appDatabaseHelper) {
        return (FrequentlyCommonDao) Preconditions.checkNotNullFromProvides(DatabaseProvidersModule.INSTANCE.provideStorage(appDatabaseHelper));
    }
}
