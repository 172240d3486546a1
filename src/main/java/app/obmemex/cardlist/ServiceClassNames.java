/*
 * Holds a class name string in a mutable public static field.
 */
package app.obmemex.cardlist;

public abstract class ServiceClassNames{
   
    public static String classNameValue = "qp.n0";
}
