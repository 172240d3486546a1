/*
 * Holds one public, non-final static class-name string, equal to TargetClassNames'.
 */
package app.dashboard.recent;

public abstract class HostClassNames {
    public static String className = "bm.u";
}
