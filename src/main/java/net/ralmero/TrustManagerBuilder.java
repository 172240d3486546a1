package net.ralmero;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builder for constructing a {@link TrustManager} from standard and asset certificates.
 *
 * <p>Manages an internal {@link CompositeTrustManager} that accumulates trust anchors.
 * Provides convenience methods to merge system trust store entries and app asset certificates
 * into the main trust manager.
 */
public class TrustManagerBuilder {

    /** Cumulative trust anchors, evaluated in insertion order by {@link CompositeTrustManager}. */
    public CompositeTrustManager tm = CompositeTrustManager.createStrict();

    /** Application context; required for asset access. */
    public final Context context;

    /**
     * Creates a trust manager builder with context.
     *
     * @param context used to load certificates from {@code assets/}
     */
    public TrustManagerBuilder(Context context) {
        // A null context is accepted here; asset methods fail later through requireContext.
        this.context = context;
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Adds pre-built trust managers to the enclosed composite.
     *
     * @param managers zero or more {@link TrustManager} instances; only {@link X509TrustManager}s are added
     * @return this builder for chaining
     */
    public TrustManagerBuilder addTrustManagers(TrustManager[] managers) {
        // managers must be non-null; entries that are not X509TrustManager are dropped without
        // notice.
        for (TrustManager m : managers) {
            if (m instanceof X509TrustManager)
                tm.addManager((X509TrustManager) m);
        }
        return this;
    }

    /**
     * Loads an X.509-format certificate from app assets and adds it to the trust manager.
     *
     * @param assetRelativePath certificate path within {@code assets/} (e.g. "certs/server.crt")
     * @return this builder for chaining
     * @throws IOException              on asset read failure
     * @throws KeyStoreException        if KeyStore initialization fails
     * @throws NoSuchAlgorithmException if the default trust manager algorithm is unavailable
     * @throws CertificateException     if certificate parsing fails
     */
    public TrustManagerBuilder addX509AssetCertificate(String assetRelativePath)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        return addAssetCertificate(assetRelativePath, "X.509");
    }

    /**
     * Loads a certificate from app assets in the specified format and adds it to the trust manager.
     *
     * @param assetRelativePath certificate path within {@code assets/}
     * @param type              certificate format (passed to {@link java.security.cert.CertificateFactory})
     * @return this builder for chaining
     * @throws IOException              on asset read failure
     * @throws KeyStoreException        if KeyStore initialization fails
     * @throws NoSuchAlgorithmException if the default trust manager algorithm is unavailable
     * @throws CertificateException     if certificate parsing fails
     * @throws IllegalArgumentException if no context was provided to constructor
     */
    public TrustManagerBuilder addAssetCertificate(String assetRelativePath, String type)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Checked first so a missing context fails with IllegalArgumentException, not inside
        // getAssets.
        requireContext();
        // CertificateLoader closes this stream once the certificate is parsed.
        InputStream ins = context.getAssets().open(assetRelativePath);
        TrustManager[] created = CertificateLoader.loadTrustManagers(ins, type);
        return addTrustManagers(created);
    }

    /**
     * Returns the accumulated trust manager.
     *
     * @return the composite trust manager (use {@link CompositeTrustManager#isStrict()} to check mode)
     */
    public TrustManager getTrustManager() {
        // Returns the live composite; simplify may replace it, so references taken earlier miss
        // delegates added afterwards.
        return tm;
    }

    // ── Convenience helpers ───────────────────────────────────────────────────

    /**
     * Throws if no context was provided to constructor.
     *
     * @throws IllegalArgumentException if context is {@code null}
     */
    public final void requireContext() {
        if (context == null)
            throw new IllegalArgumentException("Must use constructor supplying a Context");
    }

    /**
     * Switches the trust manager to lenient mode.
     *
     * <p>With fewer than 2 delegates the mode is changed in place; otherwise the current
     * composite is wrapped in a new lenient one.
     *
     * @return this builder for chaining
     */
    public TrustManagerBuilder simplify() {
        // Only strict composites change; calling this again on a lenient one does nothing.
        if (tm.isStrict()) {
            if (tm.size() < 2) {
                // With at most one delegate, strict and lenient give the same verdict, so flipping
                // the flag is enough.
                tm.setStrict(false);
            } else {
                // Wrapping keeps the existing delegates all required: strict [A, B] becomes
                // lenient [[A, B]], and a later C gives lenient [[A, B], C], passing chains that
                // both A and B accept or that C accepts.
                tm = CompositeTrustManager.createLenient(tm);
            }
        }
        return this;
    }

    /**
     * Adds all trust managers from the platform's default trust store.
     *
     * @return this builder for chaining
     * @throws KeyStoreException        if KeyStore initialization fails
     * @throws NoSuchAlgorithmException if the default trust manager algorithm is unavailable
     */
    public TrustManagerBuilder addSystemTrustManagers()
            throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory tmf =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        tmf.init((KeyStore) null); // use platform default KeyStore
        return addTrustManagers(tmf.getTrustManagers());
    }
}
