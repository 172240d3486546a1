/*
 * Base key state: one mutable flag marking public or private.
 */
package app.crypto.util;

public abstract class KeyBase {

  public boolean isPublic;

  public KeyBase(boolean isPublic) {
    this.isPublic = isPublic;
  }
}
