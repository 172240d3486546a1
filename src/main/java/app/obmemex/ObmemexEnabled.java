/*
 * Exposes one static check whose answer is always true.
 */
package app.obmemex;

public abstract class ObmemexEnabled {

    public static boolean isEnabled() {
        return true;
    }

}
