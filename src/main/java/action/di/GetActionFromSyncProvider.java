/*
 * Dagger factory entry point: the module turns a RemoteDataSource into a GetActionFromSyncUseCase,
 * which is one input of BuildActionFromAnotherActionProvider. A null result throws
 * NullPointerException.
 */
package action.di;

import app.action.GetActionFromSyncUseCase;
import app.data.source.RemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GetActionFromSyncProvider implements Factory {
    public static GetActionFromSyncUseCase provide(RemoteDataSource remoteDataSource) {
        return (GetActionFromSyncUseCase) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideGetActionFromSyncUseCase(remoteDataSource));
    }
}
