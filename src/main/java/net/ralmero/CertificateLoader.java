package net.ralmero;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Utility for turning a certificate stream into {@link TrustManager} instances.
 *
 * <p>Workflow:
 * <ol>
 *   <li>Extract the certificate from the stream via {@link CertificateFactory}</li>
 *   <li>Build in-memory {@link KeyStore} with certificate as trusted anchor</li>
 *   <li>Initialize {@link TrustManagerFactory} with keystore</li>
 *   <li>Return array of ready-to-use trust managers</li>
 * </ol>
 *
 * @see CompositeTrustManager
 * @see TrustManagerBuilder
 */
public abstract class CertificateLoader {

    public static TrustManager[] loadTrustManagers(InputStream userInputStream, String type)
            throws IOException,
                    KeyStoreException,
                    NoSuchAlgorithmException,
                    CertificateException {

        CertificateFactory factory = CertificateFactory.getInstance(type);

        Certificate certificate;
        // Closes the caller's stream once parsing ends; generateCertificate reads only the first
        // certificate.
        try (InputStream ins = userInputStream) {
            certificate = factory.generateCertificate(ins);
        }

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // An empty in-memory store must be loaded before entries can be set.
        keyStore.load(null, null);
        // Fixed alias; each call builds its own store, so aliases never collide.
        keyStore.setCertificateEntry("ca", certificate);

        TrustManagerFactory delegate =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Only the certificate above becomes a trust anchor; platform certificates are not
        // included.
        delegate.init(keyStore);
        return delegate.getTrustManagers();
    }
}
