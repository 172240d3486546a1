/*
 * Calls AppModule.provideNetworkComponent with the application, rejects a null result through
 * Dagger's provides null check, and casts the result to ValueProvider.
 */
package app.di.module;

import android.app.Application;

import app.core.values.ValueProvider;

public abstract class JfProvider implements dagger.internal.Factory
{
	public static ValueProvider provideJf(AppModule instance, Application application)
	{
		return (ValueProvider) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNetworkComponent(application));
	}
}
