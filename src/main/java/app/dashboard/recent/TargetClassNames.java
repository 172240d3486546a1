/*
 * Holds one public, non-final static class-name string, equal to HostClassNames'.
 */
package app.dashboard.recent;

public abstract class TargetClassNames {
    public static String className = "bm.u";
}
