/*
 * Decides whether a TLS peer certificate was issued for a host name. verify passes the first
 * certificate of the peer chain through matchesCertificate to verifyCertificateHost. That method
 * tests every dNSName subject alternative name and uses the subject common name only when there is
 * none. matchesHostname performs each single comparison and allows one asterisk within the
 * leftmost label.
 */
package com.cyvirel.app.hybrid;

import app.logging.AppLogger;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    /**
     * Returns the string values of the entries whose first item equals type. Entries with fewer
     * than two items, a null type or a null value are skipped. A certificate without the
     * extension, or one that fails to parse, yields an empty list.
     */
    public final List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        ArrayList<String> names = new ArrayList<>();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> entry : subjectAlternativeNames) {
                if (entry != null && entry.size() >= 2) {
                    Integer num = (Integer) entry.get(0);
                    if (num != null && num.intValue() == type) {
                        String name = (String) entry.get(1);
                        if (name != null) {
                            names.add(name);
                        }
                    }
                }
            }
            return names;
        } catch (CertificateParsingException e) {
            AppLogger.logException(e);
            return Collections.emptyList();
        }
    }

    /**
     * The host is lowercased here with Locale.US because matchesHostname lowercases only the
     * pattern and compares the host exactly as given.
     */
    public final boolean verifyCertificateHost(String host, X509Certificate certificate) {
        String lowerCase = host.toLowerCase(Locale.US);
        boolean hasAltNames = false;
        // 2 selects the dNSName entries
        for (String altName : getSubjectAltNames(certificate, 2)) {
            hasAltNames = true;
            if (matchesHostname(lowerCase, altName)) {
                return true;
            }
        }
        if (!hasAltNames) {
            // Falls back to the subject's common name when no DNS names are present
            String commonName = new DnParser(certificate.getSubjectX500Principal()).findValue("cn");
            if (commonName != null) {
                return matchesHostname(lowerCase, commonName);
            }
            return false;
        }
        // Reached when at least one dNSName existed and none matched; the common name is not tried
        // in that case.
        return false;
    }

    @Override
    public final boolean verify(String host, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate. SSLPeerUnverifiedException extends
            // SSLException, so an unverified peer yields false here.
            return matchesCertificate(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            AppLogger.logException(e);
            return false;
        }
    }

    public boolean matchesCertificate(String host, X509Certificate certificate) {
        return verifyCertificateHost(host, certificate);
    }

    public boolean matchesHostname(String host, String pattern) {
        if (host == null || host.isEmpty() || pattern == null || pattern.isEmpty()) {
            return false;
        }
        String lowerCase = pattern.toLowerCase(Locale.US);
        if (lowerCase.contains("*")) {
            // "*.domain" also accepts the bare domain itself
            if (lowerCase.startsWith("*.") && host.length() == lowerCase.length() - 2
                    && host.regionMatches(0, lowerCase, 2, lowerCase.length() - 2)) {
                return true;
            }
            // 42 and 46 are the character codes of '*' and '.'. The first asterisk must come
            // before the first dot, so a pattern without any dot fails. The text before the
            // asterisk must also open the host.
            int indexOf = lowerCase.indexOf(42);
            if (indexOf <= lowerCase.indexOf(46) && host.regionMatches(0, lowerCase, 0, indexOf)) {
                // Pattern "*.example.com", host "api.example.com": suffixLength is 12, suffixStart
                // is 3 and the first host dot is at 3, so ".example.com" is compared and matches.
                // For "a.b.example.com" a dot at 1 precedes suffixStart 5, so it fails.
                int suffixLength = (lowerCase.length() - indexOf) - 1;
                int suffixStart = host.length() - suffixLength;
                // The wildcard must not span a dot
                int dotIndex = host.indexOf(46, indexOf);
                if (suffixStart >= indexOf && (dotIndex < 0 || dotIndex >= suffixStart)) {
                    return host.regionMatches(suffixStart, lowerCase, indexOf + 1, suffixLength);
                }
                return false;
            }
            return false;
        }
        return host.equals(lowerCase);
    }
}
