/*
 * Exposes a static tag with the same value as FragmentTags; it is also reassignable.
 */
package app.auth.password;

public abstract class HostTags {
  public static String tag = "er.j";
}
