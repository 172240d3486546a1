/*
 * Builds a FrequentlyDestCardDao from provideSecureStorage, using the database helper and a
 * TextFilter. checkNotNullFromProvides rejects a null result before the cast to the DAO type.
 */
package app.di.database;

import app.frequently.FrequentlyDestCardDao;

import app.text2.TextFilter;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import di.module.AppDatabaseHelper;

public abstract class ProvideSecondFactory implements Factory {
    public static FrequentlyDestCardDao provideSecond(AppDatabaseHelper appDatabaseHelper, TextFilter textFilter) {
        return (FrequentlyDestCardDao) Preconditions.checkNotNullFromProvides(DatabaseProvidersModule.INSTANCE.provideSecureStorage(appDatabaseHelper, textFilter));
    }
}
