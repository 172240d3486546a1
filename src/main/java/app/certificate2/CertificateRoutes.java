/*
 * Holds one public, non-final static route string that callers can read or reassign.
 */
package app.certificate2;

public abstract class CertificateRoutes {
    public static String ROUTE = "vn.j";
}
