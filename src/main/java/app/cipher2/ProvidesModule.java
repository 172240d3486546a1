package app.cipher2;

import app.crypto5.KeyManager;

import app.security.keystore.KeyMaterialProvider;

import dagger.internal.c;
import dagger.internal.d;

public abstract class ProvidesModule implements d {
    public static KeyManager provide(CipherStoreFactory cipherStoreFactory, KeyMaterialProvider keyMaterialProvider) {
        // The result of c.d is cast to KeyManager, so any other type throws ClassCastException.
        return (KeyManager) c.d(cipherStoreFactory.createCipherStore(keyMaterialProvider));
    }
}
