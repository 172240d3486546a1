/*
 * Abstract base that stores one untyped value behind a final getter and setter.
 */
package app.holder2;

public abstract class ValueHolder {
    public Object value;
    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

}
