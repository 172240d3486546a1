/*
 * Same shape and initial value as DetailClassName; the two fields are independent.
 */
package app.dsign;

public abstract class LegacyDetailClassName {
    public static String className = "ao.f";
}
