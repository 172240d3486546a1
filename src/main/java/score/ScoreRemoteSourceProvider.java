/*
 * Provides ScoreRemoteSource for dependency injection by asking the given factory to build one
 * from the ServiceFactory; checkNotNullFromProvides throws NullPointerException if the factory
 * returns null and otherwise passes the value through.
 */
package score;

import app.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.welvotra.android.core.score.service.ScoreRemoteSource;

public abstract class ScoreRemoteSourceProvider implements Factory<ScoreRemoteSource> {
    public static ScoreRemoteSource provideScoreRemoteSource(ScoreRemoteSourceFactory scoreRemoteSourceFactory,
                                                             ServiceFactory serviceFactory) {
        return Preconditions.checkNotNullFromProvides(scoreRemoteSourceFactory.createScoreRemoteSource(serviceFactory));
    }
}
