/*
 * Dagger provider building a UrlRotator by handing the DatabaseSpec to
 * NetworkModule.createApiUrlManager; a null result throws NullPointerException.
 */
package app.di3;

import api.request.UrlRotator;

public abstract class ProvideConfiguration implements dagger.internal.Factory {
    public static UrlRotator provide(NetworkModule instance, app.DatabaseSpec preferences) {
        return (UrlRotator) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createApiUrlManager(preferences));
    }
}
