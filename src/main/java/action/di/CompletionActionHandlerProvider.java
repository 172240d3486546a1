/*
 * Dagger factory entry point: hands a BuildActionFromDataUseCase and a DialogRouter to
 * provideCompletionActionHandler and returns the result as MessageBuilder. A null result throws
 * NullPointerException.
 */
package action.di;

import app.action.BuildActionFromDataUseCase;
import app.dialogs.DialogRouter;
import app.events.MessageBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CompletionActionHandlerProvider implements Factory {
    public static MessageBuilder provide(BuildActionFromDataUseCase buildActionFromDataUseCase, DialogRouter dialogRouter) {
        return (MessageBuilder) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideCompletionActionHandler(buildActionFromDataUseCase, dialogRouter));
    }
}
