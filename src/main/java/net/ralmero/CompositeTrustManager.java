package net.ralmero;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.X509TrustManager;

/**
 * Composite {@link X509TrustManager} combining several delegates into a single trust verdict.
 *
 * <p>Provides two modes of operation:
 *
 * <dl>
 * <dt><b>Strict</b> ({@code strict = true})</dt>
 * <dd>Every registered delegate must accept the chain; the first rejection is re-thrown.</dd>
 *
 * <dt><b>Lenient</b> ({@code strict = false})</dt>
 * <dd>Evaluates each registered manager in insertion order. Stops at the first one
 * that accepts the chain. If all of them reject it, the last rejection is thrown.</dd>
 * </dl>
 *
 * <p>The mode cannot be changed once two or more delegates are registered.</p>
 *
 * @see TrustManagerBuilder
 */
public final class CompositeTrustManager implements X509TrustManager {

    /** Registered trust manager delegates, evaluated in insertion order. */
    public final ArrayList<X509TrustManager> managers = new ArrayList<>();

    /**
     * When {@code true}, every delegate must accept a chain.
     * When {@code false}, the first delegate that accepts a chain wins.
     */
    public boolean strictMode;

    // ── Constructors & factories ──────────────────────────────────────────────

    /**
     * Creates a trust manager with the given delegates and mode.
     *
     * @param trustManagers initial trust manager delegates (may be {@code null})
     * @param strict        strict mode flag (see class Javadoc)
     * @throws IllegalStateException if {@code trustManagers.length > 1}
     */
    public CompositeTrustManager(X509TrustManager[] trustManagers, boolean strict) {
        // A null array is skipped, leaving an empty composite.
        if (trustManagers != null) {
            addManagers(trustManagers);
        }
        // Delegates are added before the mode is set, so an array of two or more makes setStrict
        // throw here.
        setStrict(strict);
    }

    /**
     * Returns a strict trust manager with the given delegates.
     *
     * @param trustManagers trust manager(s) — at most one element
     * @return strict {@link CompositeTrustManager}
     * @throws IllegalStateException if {@code trustManagers.length > 1}
     */
    public static CompositeTrustManager createStrict(X509TrustManager... trustManagers) {
        return new CompositeTrustManager(trustManagers, true);
    }

    /**
     * Returns a lenient trust manager that tries all registered delegates in order.
     *
     * @param trustManagers trust manager(s) — at most one element
     * @return lenient {@link CompositeTrustManager}
     * @throws IllegalStateException if {@code trustManagers.length > 1}
     */
    public static CompositeTrustManager createLenient(X509TrustManager... trustManagers) {
        return new CompositeTrustManager(trustManagers, false);
    }

    // ── Manager registration ──────────────────────────────────────────────────

    /**
     * Adds a single delegate trust manager.
     *
     * @param m delegate to add
     */
    public void addManager(X509TrustManager m) {
        // Not checked against the mode; once a second delegate is added, setStrict rejects further
        // changes.
        managers.add(m);
    }

    /**
     * Adds multiple delegate trust managers.
     *
     * @param m array of delegates to add
     */
    public void addManagers(X509TrustManager[] m) {
        // Collections.addAll throws NullPointerException on a null array; the constructor checks
        // for null first.
        Collections.addAll(managers, m);
    }

    /**
     * Returns whether every delegate must accept a chain.
     *
     * @return {@code true} in strict mode, {@code false} in lenient mode
     */
    public boolean isStrict() {
        return strictMode;
    }

    // ── X509TrustManager ──────────────────────────────────────────────────────

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        CertificateException lastError = null;

        // With no delegates the loop never runs and nothing is thrown, so every chain passes.
        for (X509TrustManager m : managers) {
            try {
                m.checkClientTrusted(chain, authType);
                if (!strictMode) return; // lenient: first success wins
            } catch (CertificateException ex) {
                // In lenient mode the next delegate is tried; only the most recent rejection is
                // kept.
                lastError = ex;
                if (strictMode) throw ex; // strict: re-throw immediately
            }
        }

        // In strict mode this is reached only after every delegate passed, so lastError is null.
        if (lastError != null) throw lastError; // lenient: all failed
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        CertificateException lastError = null;

        // Same evaluation as checkClientTrusted, applied to server chains.
        for (X509TrustManager m : managers) {
            try {
                m.checkServerTrusted(chain, authType);
                if (!strictMode) return;
            } catch (CertificateException ex) {
                lastError = ex;
                if (strictMode) throw ex;
            }
        }

        if (lastError != null) throw lastError;
    }

    /**
     * Sets strict or lenient mode.
     *
     * @param strict {@code true} for strict mode
     * @throws IllegalStateException if more than one delegate is registered
     */
    public void setStrict(boolean strict) {
        // Counted at call time: the mode may change freely while zero or one delegate is
        // registered.
        if (managers.size() > 1)
            throw new IllegalStateException("Cannot change mode once 2+ managers added");
        strictMode = strict;
    }

    /** Returns accepted issuers from all registered delegates merged into a single array. */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // The set removes issuers reported by several delegates; the returned array order is
        // unspecified.
        Set<X509Certificate> issuers = new HashSet<>();
        for (X509TrustManager m : managers) {
            Collections.addAll(issuers, m.getAcceptedIssuers());
        }
        return issuers.toArray(new X509Certificate[0]);
    }

    /** Returns the number of registered delegate trust managers. */
    public int size() {
        return managers.size();
    }
}
