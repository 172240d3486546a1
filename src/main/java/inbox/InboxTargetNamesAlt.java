/*
 * Holds the same class name string as InboxTargetNames, in its own mutable static field.
 */
package inbox;

public abstract class InboxTargetNamesAlt {
    public static String className = "ir.welvotra.android.dashboard.presentation.inbox.d";
}
