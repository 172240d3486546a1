/*
 * Holds a mutable, public static string prefix that any class can reassign.
 */
package lordevo;

public abstract class SignatureKeysA {

    public static String prefix = "wn.s";
}
