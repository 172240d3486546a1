/*
 * Builds a FrequentlyMobileDao from provideEncryptedDao, using the database helper and a
 * TextFilter. checkNotNullFromProvides rejects a null result before the cast to the DAO type.
 */
package app.di.database;

import app.frequently.FrequentlyMobileDao;

import app.text2.TextFilter;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import di.module.AppDatabaseHelper;

public abstract class ProvideFourthFactory implements Factory {
    public static FrequentlyMobileDao provideFourth(AppDatabaseHelper appDatabaseHelper, TextFilter textFilter) {
        return (FrequentlyMobileDao) Preconditions.checkNotNullFromProvides(DatabaseProvidersModule.INSTANCE.provideEncryptedDao(appDatabaseHelper, textFilter));
    }
}
