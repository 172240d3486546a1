/*
 * Contract with no arguments that returns a boolean, shaped like ServiceCondition.
 */
package app.dashboard4;

public interface SettingCondition {
    boolean invoke();
}
