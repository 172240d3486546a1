/*
 * Holds one fully qualified class name in a mutable static string.
 */
package inbox;

public abstract class InboxTargetNames {
    public static String className = "ir.welvotra.android.dashboard.presentation.inbox.d";
}
