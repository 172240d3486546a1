package app.di.database;

import app.frequently.FrequentlyDestCardDao;

import app.text2.TextFilter;

import dagger.internal.c;
import dagger.internal.d;

import di.module.AppDatabaseHelper;

public abstract class ProvideSecondFactory implements d {
    /**
     * Delegates to provideSecureStorage with both arguments; the result passes through c.d and is
     * cast to FrequentlyDestCardDao, or throws ClassCastException.
     */
    public static FrequentlyDestCardDao provideSecond(AppDatabaseHelper appDatabaseHelper, TextFilter textFilter) {
        return (FrequentlyDestCardDao) c.d(FrequentlyDaoModule.instance.provideSecureStorage(appDatabaseHelper, textFilter));
    }
}
