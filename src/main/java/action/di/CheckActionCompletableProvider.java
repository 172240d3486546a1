/*
 * Dagger factory entry point: the module builds a CheckActionCompletableUseCase from a
 * RemoteDataSource, and a null result throws NullPointerException.
 * BuildActionFromAnotherActionProvider takes this type as an input.
 */
package action.di;

import app.action.CheckActionCompletableUseCase;
import app.data.source.RemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CheckActionCompletableProvider implements Factory {
    public static CheckActionCompletableUseCase provide(RemoteDataSource remoteDataSource) {
        return (CheckActionCompletableUseCase) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideCheckActionCompletableUseCase(remoteDataSource));
    }
}
