/*
 * Exposes a static switch whose isEnabled check always returns true.
 */
package app.certificate2;

public abstract class CertificateFlags {
    public static boolean isEnabled() {
        return true;
    }
}
