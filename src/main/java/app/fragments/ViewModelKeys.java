/*
 * Holds one mutable static string carrying a fragment class name.
 */
package app.fragments;

public abstract class ViewModelKeys {
  public static String fragmentClassName = "om.i0";
}
