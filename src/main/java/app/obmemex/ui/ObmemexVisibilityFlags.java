/*
 * Takes no input and no state; every caller sees the enabled case.
 */
package app.obmemex.ui;

/*
 * Always reports true.
 */
public abstract class ObmemexVisibilityFlags {
    public static boolean isEnabled() {
        return true;
    }
}
