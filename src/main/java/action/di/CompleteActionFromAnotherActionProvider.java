/*
 * Dagger factory entry point with no inputs: returns the module's
 * CompleteActionFromAnotherActionUseCase, and throws NullPointerException if the module yields
 * null.
 */
package action.di;

import app.action.CompleteActionFromAnotherActionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CompleteActionFromAnotherActionProvider implements Factory {
    public static CompleteActionFromAnotherActionUseCase provide() {
        return (CompleteActionFromAnotherActionUseCase) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideCompleteActionFromAnotherActionUseCase());
    }
}
