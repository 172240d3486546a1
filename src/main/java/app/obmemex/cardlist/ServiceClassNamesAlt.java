/*
 * Holds the same class name string as ServiceClassNames, in a separate field.
 */
package app.obmemex.cardlist;

public abstract class ServiceClassNamesAlt{
   
    public static String classNameValue = "qp.n0";
}
