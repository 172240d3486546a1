/*
 * Dagger factory entry point: wraps a BuildActionFromMenuIdUseCase through
 * provideMenuIdActionDispatcher and returns the result as DelayedResult. A null result throws
 * NullPointerException.
 */
package action.di;

import app.action.BuildActionFromMenuIdUseCase;
import app.dialogs.DelayedResult;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MenuIdActionDispatcherProvider implements Factory {
    public static DelayedResult provide(BuildActionFromMenuIdUseCase buildActionFromMenuIdUseCase) {
        return (DelayedResult) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideMenuIdActionDispatcher(buildActionFromMenuIdUseCase));
    }
}
