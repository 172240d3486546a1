package app.charge.di;

import app.charge.repository.ChargeRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import remote.RemoteCall;

/*
 * Provision factory for the charge repository.
 */
public abstract class ChargeLocalModule implements Factory {
    /**
     * Exposes the repository implementation under the RemoteCall type via GalraDorModule.
     */
    public static RemoteCall provideChargeLocal(ChargeRepositoryImpl impl) {
        return Preconditions.checkNotNullFromProvides(GalraDorModule.INSTANCE.provideChargeRepository(impl));
    }
}
