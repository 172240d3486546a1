/*
 * Rollout switch fixed on: isRolloutEnabled always returns true.
 */
package app.favorites;

public abstract class RolloutFlags {
    public static boolean isRolloutEnabled() { return true; }
}
