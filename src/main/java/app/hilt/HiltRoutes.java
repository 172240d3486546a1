/*
 * Holds one mutable public string SP with the same value as HiltKeys.SP.
 */
package app.hilt;

public abstract class HiltRoutes {
  public static String SP = "sp.o";
}
