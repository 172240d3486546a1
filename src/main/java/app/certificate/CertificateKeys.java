/*
 * Holds one mutable public string SN with the same value as CertificateRoutes.SN.
 */
package app.certificate;

public abstract class CertificateKeys {
  public static String SN = "sn.k";
}
