/*
 * Holds one mutable public static String, fallbackRouteName, with the same initial value as
 * PasswordRoutes.routeName.
 */
package obmemex.changepassword;

public abstract class PasswordRoutesAlt {

    public static String fallbackRouteName = "tp.k";
}
