/*
 * Holds a mutable static prefix with the same initial value as SignatureKeysA.
 */
package lordevo;

public abstract class SignatureKeysB {

    public static String prefix = "wn.s";
}
