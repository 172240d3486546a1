package app.di.module;

import android.app.Application;

import reflection.ClassResolver;

public abstract class FfProvider implements dagger.internal.d
{
	public static ClassResolver provideFf(AppModule instance, Application application)
	{
		// Static helper; the resolver itself comes from provideFeatureComponent on the given
		// module.
		return (ClassResolver) dagger.internal.c.d(instance.provideFeatureComponent(application));
	}
}
