/*
 * Holds a second non-final static route string, with the same value as CertificateRoutes.
 */
package app.certificate2;

public abstract class CertificateRoutesAlt {
    public static String ROUTE = "vn.j";
}
