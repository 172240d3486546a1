/*
 * Holds one mutable public static string naming a class, as written.
 */
package permission;

public abstract class FragmentNameHolder {
  public static String fragmentClassName = "mm.u";
}
