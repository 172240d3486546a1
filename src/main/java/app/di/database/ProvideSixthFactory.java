/*
 * Builds a FrequentlyPhoneDao from provideSecureCache, using the database helper and a TextFilter.
 * checkNotNullFromProvides rejects a null result before the cast to the DAO type.
 */
package app.di.database;

import app.frequently.FrequentlyPhoneDao;

import app.text2.TextFilter;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import di.module.AppDatabaseHelper;

public abstract class ProvideSixthFactory implements Factory {
    public static FrequentlyPhoneDao provideSixth(AppDatabaseHelper appDatabaseHelper, TextFilter textFilter) {
        return (FrequentlyPhoneDao) Preconditions.checkNotNullFromProvides(DatabaseProvidersModule.INSTANCE.provideSecureCache(appDatabaseHelper, textFilter));
    }
}
