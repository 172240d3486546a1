/*
 * Exposes a mutable static tag string; it is not final, so it can be reassigned.
 */
package app.auth.password;

public abstract class FragmentTags {
  public static String tag = "er.j";
}
