package app.cipher2;

import app.crypto5.KeyManager;

import app.security.keystore.KeyMaterialProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesModule implements Factory {
    public static KeyManager provide(CipherStoreFactory cipherStoreFactory, KeyMaterialProvider keyMaterialProvider) {
        // The result of checkNotNullFromProvides is cast to KeyManager, so any other type throws ClassCastException.
        return (KeyManager) Preconditions.checkNotNullFromProvides(cipherStoreFactory.createCipherStore(keyMaterialProvider));
    }
}
