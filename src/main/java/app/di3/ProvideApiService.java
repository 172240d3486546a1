/*
 * Dagger provider for the LightweightRequestFactory. provide passes its six dependencies, by
 * position, to NetworkModule.createTranRequestFactory and casts the result.
 * checkNotNullFromProvides throws NullPointerException instead of injecting null. Parameter names
 * differ from their types, so match arguments by position and type.
 */
package app.di3;

import api.request.TimestampProvider;
import app.base.LanguageManager;
import app.error.LightweightRequestFactory;
import app.network.HttpFactory;
import app.timesync.ServerTimeManager;
import di.module.SettingsStore;

public abstract class ProvideApiService implements dagger.internal.Factory {
    public static LightweightRequestFactory provide(NetworkModule instance, HttpFactory aggregateControllers, ServerTimeManager mapApiExceptionMessageUseCase, LanguageManager dispatcherProvider, SettingsStore retrofitFactory, TimestampProvider bankLogoRenderer, app.DatabaseSpec holder) {
        return (LightweightRequestFactory) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTranRequestFactory(aggregateControllers, mapApiExceptionMessageUseCase, dispatcherProvider, retrofitFactory, bankLogoRenderer, holder));
    }
}
