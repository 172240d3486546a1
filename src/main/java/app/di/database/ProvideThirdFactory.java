package app.di.database;

import app.frequently.FrequentlyMerchantDao;

import dagger.internal.c;
import dagger.internal.d;

import di.module.AppDatabaseHelper;

public abstract class ProvideThirdFactory implements d {
    /**
     * The result of provideSettingsStorage passes through c.d and is cast to
     * FrequentlyMerchantDao; any other type throws ClassCastException.
     */
    public static FrequentlyMerchantDao provideThird(AppDatabaseHelper appDatabaseHelper) {
        return (FrequentlyMerchantDao) c.d(FrequentlyDaoModule.instance.provideSettingsStorage(appDatabaseHelper));
    }
}
