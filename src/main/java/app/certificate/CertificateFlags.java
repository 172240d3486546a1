/*
 * Feature switch whose isEnabled check returns true unconditionally.
 */
package app.certificate;

public abstract class CertificateFlags {

    public static boolean isEnabled() {
        return true;
    }
}
