/*
 * Same string as SignDocumentClassNameHolder, held in a separate field.
 */
package app.feature.gamma;

public abstract class SignDocumentSecondaryClassNameHolder {
    public static String className = "xn.w";
}
