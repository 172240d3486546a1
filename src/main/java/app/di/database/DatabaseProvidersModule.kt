/*
 * Builds the DAOs for frequently used entries, all from one shared AppDatabaseHelper. Three of the
 * factories also take a TextFilter, and the other three take only the helper. Every call creates a
 * new instance, so any sharing or caching is up to the caller.
 */
package app.di.database

import app.frequently.FrequentlyCommonDao
import app.frequently.FrequentlyDestCardDao
import app.frequently.FrequentlyMerchantDao
import app.frequently.FrequentlyMobileDao
import app.frequently.FrequentlyPersonDao
import app.frequently.FrequentlyPhoneDao
import app.text2.TextFilter
import di.module.AppDatabaseHelper

object DatabaseProvidersModule {

    /**
     * The constructor takes the TextFilter first and the helper second, which is the reverse of
     * this function's parameter order. The same holds for the other two factories that take a
     * TextFilter.
     */
    fun provideSecureCache(
        databaseHelper: AppDatabaseHelper,
        cipherService: TextFilter,
    ): FrequentlyPhoneDao = FrequentlyPhoneDao(cipherService, databaseHelper)

    fun provideLogStorage(
        databaseHelper: AppDatabaseHelper,
    ): FrequentlyPersonDao = FrequentlyPersonDao(databaseHelper)

    fun provideEncryptedDao(
        databaseHelper: AppDatabaseHelper,
        cipherService: TextFilter,
    ): FrequentlyMobileDao = FrequentlyMobileDao(cipherService, databaseHelper)

    fun provideSettingsStorage(
        databaseHelper: AppDatabaseHelper,
    ): FrequentlyMerchantDao = FrequentlyMerchantDao(databaseHelper)

    fun provideSecureStorage(
        databaseHelper: AppDatabaseHelper,
        cipherService: TextFilter,
    ): FrequentlyDestCardDao = FrequentlyDestCardDao(cipherService, databaseHelper)

    fun provideStorage(
        databaseHelper: AppDatabaseHelper,
    ): FrequentlyCommonDao = FrequentlyCommonDao(databaseHelper)
}
