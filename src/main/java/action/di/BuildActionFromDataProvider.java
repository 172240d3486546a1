/*
 * Dagger factory entry point: passes a MapRepository and an AggregateRepo to
 * provideBuildActionFromDataUseCase. The null-checked result is the BuildActionFromDataUseCase
 * that three handler providers here take.
 */
package action.di;

import app.action.AggregateRepo;
import app.action.BuildActionFromDataUseCase;
import app.maps.MapRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BuildActionFromDataProvider implements Factory {
    public static BuildActionFromDataUseCase provide(MapRepository mapRepository, AggregateRepo aggregateRepo) {
        return (BuildActionFromDataUseCase) Preconditions.checkNotNullFromProvides(ActionUseCaseModule.INSTANCE.provideBuildActionFromDataUseCase(mapRepository, aggregateRepo));
    }
}
