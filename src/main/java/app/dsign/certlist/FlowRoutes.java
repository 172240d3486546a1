/*
 * Holds one public static String, routeName, that is mutable and starts at a fixed value.
 */
package app.dsign.certlist;

public abstract class FlowRoutes {

    public static String routeName = "tn.r";

}
