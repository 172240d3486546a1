/*
 * Builds a FrequentlyMerchantDao from DatabaseProvidersModule's provideSettingsStorage.
 * checkNotNullFromProvides throws rather than letting a null provision through, and the result is
 * then cast.
 */
package app.di.database;

import app.frequently.FrequentlyMerchantDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import di.module.AppDatabaseHelper;

public abstract class ProvideThirdFactory implements Factory {
    public static FrequentlyMerchantDao provideThird(AppDatabaseHelper appDatabaseHelper) {
        return (FrequentlyMerchantDao) Preconditions.checkNotNullFromProvides(DatabaseProvidersModule.INSTANCE.provideSettingsStorage(appDatabaseHelper));
    }
}
