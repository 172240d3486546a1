/*
 * Holds one mutable public static String, fallbackRouteName, with the same initial value as
 * FlowRoutes.routeName.
 */
package app.dsign.certlist;

public abstract class FlowRoutesAlt {

    public static String fallbackRouteName = "tn.r";

}
