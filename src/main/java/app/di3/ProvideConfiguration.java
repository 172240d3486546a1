package app.di3;

import api.request.UrlRotator;

/**
 * Supplies the UrlRotator that createApiUrlManager builds from the DatabaseSpec.
 */
public abstract class ProvideConfiguration implements dagger.internal.d {
    public static UrlRotator provide(NetworkModule instance, app.DatabaseSpec preferences) {
        return (UrlRotator) dagger.internal.c.d(instance.createApiUrlManager(preferences));
    }
}
