/*
 * Hilt singleton providers that cast the Application to BaseApplication and return objects from
 * its getters. The cast throws ClassCastException for any other Application type. Hilt binds each
 * result by its return type, so the provider method names do not affect which type is injected.
 */
package app.di.module

import android.app.Application
import app.BaseApplication
import app.DatabaseSpec
import app.core.values.ValueProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import reflection.ClassResolver
import sync.state.DataWiper

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideCoreComponent(application: Application): DatabaseSpec =
       (application as BaseApplication).getDependencyGraph()


    @Provides
    @Singleton
    fun provideFeatureComponent(application: Application): ClassResolver =
        (application as BaseApplication).getNetworkComponent()

    @Singleton
    @Provides
    fun provideNetworkComponent(application: Application): ValueProvider =
        (application as BaseApplication).getNavigationComponent()

    @Singleton
    @Provides
    fun provideStorageComponent(application: Application): DataWiper =
        (application as BaseApplication).getStorageComponent()
}
