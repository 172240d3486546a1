/*
 * Holds one mutable public string SR with the same value as ActivationKeys.SR.
 */
package app.activation;

public abstract class ActivationRoutes {
  public static String SR = "sr.q";
}
