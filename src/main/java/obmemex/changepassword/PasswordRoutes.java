/*
 * Holds one public static String, routeName, that is mutable and starts at a fixed value.
 */
package obmemex.changepassword;

public abstract class PasswordRoutes {

    public static String routeName = "tp.k";

}
