/*
 * Dagger provider for the ConnectionInterceptor: the Context, Switchable and TimerScheduler go, in
 * that order, to NetworkModule.createConnectivityInterceptor, and checkNotNullFromProvides throws
 * NullPointerException if the module returns null.
 */
package app.di3;

import android.content.Context;

import app.command.TimerScheduler;
import app.network.ConnectionInterceptor;
import app.security.Switchable;

public abstract class ProvideHeadersInterceptor implements dagger.internal.Factory {
    public static ConnectionInterceptor provide(NetworkModule instance, Context context, Switchable userManager, TimerScheduler useWebviewFallback) {
        return (ConnectionInterceptor) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createConnectivityInterceptor(context, userManager, useWebviewFallback));
    }
}
