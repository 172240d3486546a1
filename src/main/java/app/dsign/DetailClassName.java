/*
 * Holds a reassignable static class-name String, initially equal to LegacyDetailClassName's.
 */
package app.dsign;

public abstract class DetailClassName {
    public static String className = "ao.f";
}
