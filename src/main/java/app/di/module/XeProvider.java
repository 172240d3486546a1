/*
 * Calls AppModule.provideCoreComponent with the application, rejects a null result through
 * Dagger's provides null check, and casts the result to DatabaseSpec.
 */
package app.di.module;

import android.app.Application;

import app.DatabaseSpec;

public abstract class XeProvider implements dagger.internal.Factory
{
	public static DatabaseSpec provideXe(AppModule instance, Application application)
	{
		return (DatabaseSpec) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCoreComponent(application));
	}
}
