/*
 * Exposes one static visibility check whose answer is always true.
 */
package app.obmemex;

public abstract class ObmemexVisible {

    public static boolean isVisible() {
        return true;
    }
}
