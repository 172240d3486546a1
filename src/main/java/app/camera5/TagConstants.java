/*
 * Holds one mutable static String TAG, and TagNames holds the same value.
 */
package app.camera5;

public abstract class TagConstants {
    public static String TAG = "jb.t";
}
