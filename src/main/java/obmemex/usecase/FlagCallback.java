/*
 * Callback that is handed one boolean through onFlag and returns nothing.
 */
package obmemex.usecase;

public interface FlagCallback {
    void onFlag(boolean flag);
}
