/*
 * Class-name string held in a public, non-final static field.
 */
package app.feature.gamma;

public abstract class SignDocumentClassNameHolder {
    public static String className = "xn.w";
}
