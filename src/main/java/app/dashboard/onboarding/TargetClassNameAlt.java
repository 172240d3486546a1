/*
 * Holds the same target class name in a separate mutable static String.
 */
package app.dashboard.onboarding;

public abstract class TargetClassNameAlt {
    public static String targetClassName = "fm.j";
}
