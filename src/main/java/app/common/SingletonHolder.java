/*
 * Exposes one shared, field-free instance of a Lookup implementation.
 */
package app.common;

public final class SingletonHolder
    implements Lookup {
  public static final SingletonHolder INSTANCE = new SingletonHolder();
}
