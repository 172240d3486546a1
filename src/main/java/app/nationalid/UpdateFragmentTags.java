/*
 * Exposes a mutable static tag string.
 */
package app.nationalid;

public abstract class UpdateFragmentTags {

  public static String tag = "es.n";
}
