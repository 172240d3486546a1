/*
 * Dagger factory entry point: builds a BuildActionFromMenuIdUseCase from a RemoteDataSource
 * through the module singleton and throws NullPointerException on a null result.
 * MenuIdActionDispatcherProvider takes this type.
 */
package action.di;

import app.action.BuildActionFromMenuIdUseCase;
import app.data.source.RemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BuildActionFromMenuIdProvider implements Factory {
    public static BuildActionFromMenuIdUseCase provide(RemoteDataSource remoteDataSource) {
        return (BuildActionFromMenuIdUseCase) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideBuildActionFromMenuIdUseCase(remoteDataSource));
    }
}
