/*
 * Supplies the language-related objects to the Dagger graph. LanguageManager and TypefaceManager
 * are singletons built from the Application. Context and LocalizedContextWrapper requests get a
 * wrapper around the Application that uses that shared LanguageManager.
 */
package app.di5

import android.app.Application
import android.content.Context
import app.base.LanguageManager
import app.base.LanguageManagerImpl
import app.base.LocalizedContextWrapper
import app.base.TypefaceManager
import dagger.Module
import dagger.Provides
import di.module.SettingsStore
import javax.inject.Singleton

@Module
class LanguageModule {
    @Singleton
    @Provides
    fun provideLanguageManager(
        application: Application,
        preference: SettingsStore
    ): LanguageManager {
        return LanguageManagerImpl(application, preference)
    }

    /**
     * Unscoped, so each injection creates a new wrapper, but every wrapper shares the singleton
     * LanguageManager.
     */
    @Provides
    fun provideLocalizedApplication(
        application: Application,
        languageManager: LanguageManager
    ): LocalizedContextWrapper {
        return LocalizedContextWrapper(application, languageManager)
    }

    /**
     * Binds plain Context to the localized wrapper, so any Context injected from this graph is the
     * wrapped Application rather than the bare one.
     */
    @Provides
    fun provideLocalizedContext(localizedContext: LocalizedContextWrapper): Context {
        return localizedContext
    }

    @Singleton
    @Provides
    fun provideLanguageResources(
        application: Application,
        languageManager: LanguageManager
    ): TypefaceManager {
        return TypefaceManager(application, languageManager)
    }
}
