package app.di.database;

import app.frequently.FrequentlyCommonDao;

import dagger.internal.c;
import dagger.internal.d;

import di.module.AppDatabaseHelper;

public abstract class ProvideFirstFactory implements d {
    /**
     * The result of provideStorage passes through c.d and is cast to FrequentlyCommonDao; any
     * other type throws ClassCastException.
     */
    public static FrequentlyCommonDao provideFirst(AppDatabaseHelper appDatabaseHelper) {
        return (FrequentlyCommonDao) c.d(FrequentlyDaoModule.instance.provideStorage(appDatabaseHelper));
    }
}
