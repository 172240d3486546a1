/*
 * Holds one mutable static string carrying a fragment class name.
 */
package app.fragments;

public abstract class FragmentKeys {
  public static String fragmentClassName = "om.i0";
}
