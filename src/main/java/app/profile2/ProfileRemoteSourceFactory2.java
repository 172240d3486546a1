/*
 * Static provision method for Dagger. The given ProfileRemoteSourceFactory creates a profile
 * remote source from the ServiceFactory, and a null result makes checkNotNullFromProvides throw
 * instead of returning.
 */
package app.profile2;

import app.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.welvotra.android.core.profile.service.ProfileRemoteSource;

public abstract class ProfileRemoteSourceFactory2 implements Factory {
	public static ProfileRemoteSource provideProfileRemoteSource(ProfileRemoteSourceFactory profileRemoteSourceFactory, ServiceFactory serviceFactory) {
		// The created source passes the provides-method null check before the cast.
		return (ProfileRemoteSource) Preconditions.checkNotNullFromProvides(profileRemoteSourceFactory.create(serviceFactory));
	}
}
