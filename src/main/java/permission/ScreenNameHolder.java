/*
 * Holds one mutable public static string naming a class, as written.
 */
package permission;

public abstract class ScreenNameHolder {
  public static String screenClassName = "mm.u";
}
