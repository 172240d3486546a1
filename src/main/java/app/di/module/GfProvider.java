/*
 * Calls AppModule.provideStorageComponent with the application, rejects a null result through
 * Dagger's provides null check, and casts the result to DataWiper.
 */
package app.di.module;

import android.app.Application;

import sync.state.DataWiper;

public abstract class GfProvider implements dagger.internal.Factory
{
	public static DataWiper provideGf(AppModule instance, Application application)
	{
		return (DataWiper) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStorageComponent(application));
	}
}
