/*
 * A separate single-method boolean setter, distinct from FlagSetter only by its method name.
 */
package obmemex.usecase;

public interface FlagSetterB {
    void setFlagB(boolean flag);
}
