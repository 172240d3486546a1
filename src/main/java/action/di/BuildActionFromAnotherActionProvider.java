/*
 * Dagger factory entry point that combines three use cases into an AggregateRepo through the
 * module's provideBuildActionFromAnotherActionUseCase, and rejects a null result with
 * NullPointerException. Sibling providers in this package return each input type: two build from a
 * RemoteDataSource and one takes no arguments.
 */
package action.di;

import app.action.AggregateRepo;
import app.action.CheckActionCompletableUseCase;
import app.action.CompleteActionFromAnotherActionUseCase;
import app.action.GetActionFromSyncUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BuildActionFromAnotherActionProvider implements Factory {
    public static AggregateRepo provide(GetActionFromSyncUseCase getActionFromSyncUseCase, CheckActionCompletableUseCase checkActionCompletableUseCase, CompleteActionFromAnotherActionUseCase completeActionFromAnotherActionUseCase) {
        return (AggregateRepo) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideBuildActionFromAnotherActionUseCase(getActionFromSyncUseCase, checkActionCompletableUseCase, completeActionFromAnotherActionUseCase));
    }
}
