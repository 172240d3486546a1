/*
 * Sets a single boolean through setFlag and gives back nothing.
 */
package obmemex.usecase;

public interface FlagSetter {
    void setFlag(boolean flag);
}
