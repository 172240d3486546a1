/*
 * Exposes a static tag with the same value as UpdateFragmentTags.
 */
package app.nationalid;

public abstract class UpdateTags {

  public static String tag = "es.n";
}
