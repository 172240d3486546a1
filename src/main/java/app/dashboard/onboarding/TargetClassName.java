/*
 * Holds a target class name in a mutable static String.
 */
package app.dashboard.onboarding;

public abstract class TargetClassName {
    public static String targetClassName = "fm.j";
}
