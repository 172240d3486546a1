/*
 * Declares one Kotlin suspend-style call that takes three strings and two ints and may throw
 * keystore, provider and certificate exceptions. A static helper forwards to it on a given
 * instance, putting a default in place of the last int, and a constant holds the companion's
 * single instance.
 */
package app.crypto.signing;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import kotlin.coroutines.Continuation;

public interface KeyEntryGenerator {
    /**
     * Every implementation shares this one constant, the companion's sole instance, which has no
     * members of its own.
     */
    public static final KeyEntryGeneratorCompanion companion = KeyEntryGeneratorCompanion.instance;

    Object generateKeyEntry(String str, String str2, int i, String str3, int i2, Continuation continuation) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException;

    /**
     * i3 is a bit mask and only its 16 bit is read: i3 = 16 forwards 25 as i2 whatever the caller
     * passed, and i3 = 0 forwards i2 as given. A non-null obj throws instead of forwarding, so
     * callers pass null.
     */
    static Object generateKeyEntryWithDefaults(KeyEntryGenerator $this, String str, String str2, int i, String str3, int i2, Continuation continuation, int i3, Object obj) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generateKeyEntry");
        }
        // Bit 16 of the mask selects the default value for the fifth argument.
        return $this.generateKeyEntry(str, str2, i, str3, (i3 & 16) != 0 ? 25 : i2, continuation);
    }

    final class KeyEntryGeneratorCompanion {
        public static final KeyEntryGeneratorCompanion instance = new KeyEntryGeneratorCompanion();
    }
}
