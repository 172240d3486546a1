/*
 * Dagger factory entry point: forwards the ConfigStore and both ActionBuilderExtension arguments,
 * in parameter order, to the module's provideActionRepository. Preconditions throws
 * NullPointerException on a null result before the cast to RemoteDataSource.
 */
package action.di;

import app.config5.ConfigStore;
import app.data.source.RemoteDataSource;
import action.ActionBuilderExtension;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ActionRepositoryProvider implements Factory {
    public static RemoteDataSource provide(ConfigStore configStore, ActionBuilderExtension actionBuilderExtension, ActionBuilderExtension actionBuilderExtension2) {
        return (RemoteDataSource) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideActionRepository(configStore, actionBuilderExtension, actionBuilderExtension2));
    }
}
