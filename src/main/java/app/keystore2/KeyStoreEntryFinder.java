/*
 * Declares a lookup from one string to a KeyStore private key entry; implementations may throw
 * I/O, keystore, algorithm, unrecoverable-entry and certificate exceptions.
 */
package app.keystore2;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

public interface KeyStoreEntryFinder {
    KeyStore.PrivateKeyEntry find(String str) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException;
}
