/*
 * Contract with no arguments that returns a primitive boolean result.
 */
package app.dashboard4;

public interface ServiceCondition {
    boolean invoke();
}
