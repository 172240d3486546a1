/*
 * Takes the FlagSource from HfModule.provideHf and rejects a null result through Dagger's provides
 * null check.
 */
package app.di.module;

import app.flags.FlagSource;

public abstract class HfProvider implements dagger.internal.Factory
{
	public static FlagSource provideHfService(HfModule instance)
	{
		return (FlagSource) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHf());
	}
}
