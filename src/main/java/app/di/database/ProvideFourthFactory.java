package app.di.database;

import app.frequently.FrequentlyMobileDao;

import app.text2.TextFilter;

import dagger.internal.c;
import dagger.internal.d;

import di.module.AppDatabaseHelper;

public abstract class ProvideFourthFactory implements d {
    /**
     * Delegates to provideEncryptedDao with both arguments; the result passes through c.d and is
     * cast to FrequentlyMobileDao, or throws ClassCastException.
     */
    public static FrequentlyMobileDao provideFourth(AppDatabaseHelper appDatabaseHelper, TextFilter textFilter) {
        return (FrequentlyMobileDao) c.d(FrequentlyDaoModule.instance.provideEncryptedDao(appDatabaseHelper, textFilter));
    }
}
