/*
 * Offers a static check, isSupported, that always returns true.
 */
package obmemex.changepassword;

public abstract class FeatureGate {

    public static boolean isSupported() {
        return true;
    }

}
