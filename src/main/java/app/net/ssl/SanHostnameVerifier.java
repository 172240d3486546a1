/*
 * Decides whether a TLS peer certificate fits the requested host. A host that passes the IPv4
 * check is matched by exact string equality against the IP-address entries that getSubjectAltNames
 * pulls from the leaf certificate. Any other host goes to the wrapped verifier. A certificate or
 * session error makes verification fail rather than throw.
 */
package app.net.ssl;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * For IPv4 hosts, matches against the certificate's IP subject alternative names;
 * all other hosts are passed to the delegate verifier.
 */
public class SanHostnameVerifier implements HostnameVerifier {
    public final HostnameVerifier delegate;

    public SanHostnameVerifier(HostnameVerifier delegate) {
        this.delegate = delegate;
    }

    public static boolean isIpAddress(String host) {
        return Pattern.compile("^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$").matcher(host).find();
    }

    /**
     * Returns an empty list when the certificate has no SAN extension or cannot be parsed, so an
     * IP host then never matches.
     */
    public final List<String> getSubjectAltNames(X509Certificate cert) {
        List<String> subjectAltNames = new ArrayList<>();
        try {
            Collection<List<?>> altNames = cert.getSubjectAlternativeNames();
            if (altNames == null) {
                return Collections.emptyList();
            }
            for (List<?> altName : altNames) {
                // Entries are (type, value) pairs, and shorter or null entries are skipped so that
                // get(1) cannot go out of range.
                if (altName != null && altName.size() >= 2) {
                    Integer alternativeNameType = (Integer) altName.get(0);
                    // type 7 is an IP address entry
                    if (alternativeNameType != null && alternativeNameType.intValue() == 7) {
                        String alternativeName = (String) altName.get(1);
                        if (alternativeName != null) {
                            subjectAltNames.add(alternativeName);
                        }
                    }
                }
            }
            return subjectAltNames;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public boolean matchesSubjectAltName(String ipAddress, X509Certificate cert) {
        for (String sanIpAddress : getSubjectAltNames(cert)) {
            if (ipAddress.equals(sanIpAddress)) {
                return true;
            }
        }
        return false;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String targetHostname, SSLSession session) {
        try {
            targetHostname = targetHostname.trim();
            if (isIpAddress(targetHostname)) {
                // Index 0 of the peer chain is the server's own certificate, so only its SANs are
                // consulted, not those of the issuers.
                return matchesSubjectAltName(targetHostname, (X509Certificate) session.getPeerCertificates()[0]);
            }
            return this.delegate.verify(targetHostname, session);
        } catch (SSLException e) {
            return false;
        }
    }
}
