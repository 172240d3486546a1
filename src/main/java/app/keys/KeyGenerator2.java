package app.keys;

import app.options.KeyContext;

/**
 * A KeyGenerator2 object provides a key for a given object.
 */
public interface KeyGenerator2 {

  /**
   * Generates and returns a key for the given object.
   *
   * @param object  the object
   * @param context the context
   * @return the key
   */
  public String key(Object object, KeyContext context);
}
