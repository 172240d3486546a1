/*
 * Calls AppModule.provideFeatureComponent with the application, rejects a null result through
 * Dagger's provides null check, and casts the result to ClassResolver.
 */
package app.di.module;

import android.app.Application;

import reflection.ClassResolver;

public abstract class FfProvider implements dagger.internal.Factory
{
	public static ClassResolver provideFf(AppModule instance, Application application)
	{
		return (ClassResolver) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFeatureComponent(application));
	}
}
