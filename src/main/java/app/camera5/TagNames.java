/*
 * Holds one mutable static String TAG, and TagConstants holds the same value.
 */
package app.camera5;

public abstract class TagNames {
    public static String TAG = "jb.t";
}
