package app.charge.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import domain.inquiry.InquiryUseCase;
import remote.RemoteCall;

/*
 * Provision factory for the internet charge use case.
 */
public abstract class ChargeRepositoryModule implements Factory {
    /**
     * Delegates to the GalraDorModule singleton and passes its result through the not-null
     * provision check.
     */
    public static InquiryUseCase provideChargeRepository(RemoteCall apiService) {
        return Preconditions.checkNotNullFromProvides(GalraDorModule.INSTANCE.provideGalraDorUseCase(apiService));
    }
}
