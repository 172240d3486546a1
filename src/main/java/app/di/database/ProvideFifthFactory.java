package app.di.database;

import app.frequently.FrequentlyPersonDao;

import dagger.internal.c;
import dagger.internal.d;

import di.module.AppDatabaseHelper;

public abstract class ProvideFifthFactory implements d {
    /**
     * The result of provideLogStorage passes through c.d and is cast to FrequentlyPersonDao; any
     * other type throws ClassCastException.
     */
    public static FrequentlyPersonDao provideFifth(AppDatabaseHelper appDatabaseHelper) {
        return (FrequentlyPersonDao) c.d(FrequentlyDaoModule.instance.provideLogStorage(appDatabaseHelper));
    }
}
