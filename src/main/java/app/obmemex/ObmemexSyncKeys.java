/*
 * Holds one mutable static string carrying a fragment class name.
 */
package app.obmemex;

public abstract class ObmemexSyncKeys {
  public static String fragmentClassName = "op.g0";
}
