package app.charge.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.welvotra.android.galrador.data.remote.GalraDorRemoteDataSourceDefault;
import ir.welvotra.android.galrador.data.remote.GalraDorRemoteService;

/*
 * Provision factory for the internet charge remote data source.
 */
public abstract class ChargeRemoteModule implements Factory {
    /**
     * Exposes the default remote data source under the GalraDorRemoteService interface, via
     * the GalraDorModule singleton and the not-null provision check.
     */
    public static GalraDorRemoteService provideChargeRemote(GalraDorRemoteDataSourceDefault dataSource) {
        return Preconditions.checkNotNullFromProvides(GalraDorModule.INSTANCE.provideRemoteDataSource(dataSource));
    }
}
