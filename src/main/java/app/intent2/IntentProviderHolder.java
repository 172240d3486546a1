/*
 * Holds one IntentProvider in a public static field, so callers going through INSTANCE and code
 * touching the field directly share the same value.
 */
package app.intent2;

import androidx.annotation.Nullable;

public final class IntentProviderHolder {
    public static IntentProvider provider;

    public static final IntentProviderHolder INSTANCE = new IntentProviderHolder();

    @Nullable
    public final IntentProvider getProvider() {
        return provider;
    }

    public final void setProvider(@Nullable IntentProvider value) {
        provider = value;
    }
}
