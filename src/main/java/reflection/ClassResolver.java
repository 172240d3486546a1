/*
 * Lookup contract that maps an integer type code to a Class object.
 */
package reflection;

public interface ClassResolver {

    Class resolveClass(int type);
}
