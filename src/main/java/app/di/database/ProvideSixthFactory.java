package app.di.database;

import app.frequently.FrequentlyPhoneDao;

import app.text2.TextFilter;

import dagger.internal.c;
import dagger.internal.d;

import di.module.AppDatabaseHelper;

public abstract class ProvideSixthFactory implements d {
    /**
     * Delegates to provideSecureCache with both arguments; the result passes through c.d and is
     * cast to FrequentlyPhoneDao, or throws.
     */
    public static FrequentlyPhoneDao provideSixth(AppDatabaseHelper appDatabaseHelper, TextFilter textFilter) {
        return (FrequentlyPhoneDao) c.d(FrequentlyDaoModule.instance.provideSecureCache(appDatabaseHelper, textFilter));
    }
}
