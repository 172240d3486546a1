/*
 * Dagger provider for the ApiFactory, the widest binding in this package. Twelve dependencies pass
 * by position to NetworkModule.createApiClient. Among them, HttpFactory, UrlRotator and
 * ServerTimeManager are the types returned by other providers here. A null result throws
 * NullPointerException.
 */
package app.di3;

import android.app.Application;

import api.request.ApiFactory;

public abstract class ProvideService implements dagger.internal.Factory {
    public static ApiFactory provide(NetworkModule instance, Application cxt, app.DatabaseSpec coreApiCoder, app.network.HttpFactory coreHttp, api.request.TimestampProvider runtimeValues, di.module.SettingsStore preferences, app.base.LanguageManager activeThemeStore, api.request.UrlRotator tokenRepository, app.timesync.ServerTimeManager timeManager, app.security.Playback baseInterceptor, api.request.EventListener userPinRepository, app.session.manager.SessionHandler apiConfig, app.command.TimerScheduler jsonAdapter) {
        return (ApiFactory) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createApiClient(cxt, coreApiCoder, coreHttp, runtimeValues, preferences, activeThemeStore, tokenRepository, timeManager, baseInterceptor, userPinRepository, apiConfig, jsonAdapter));
    }
}
