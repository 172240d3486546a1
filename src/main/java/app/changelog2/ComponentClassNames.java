/*
 * Holds one class-name string in a public, non-final static field.
 */
package app.changelog2;

public abstract class ComponentClassNames {
    public static String CLASS_NAME = "da.o";
}
