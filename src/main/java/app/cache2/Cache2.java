package app.cache2;

import app.crypto2.ByteSink;

public interface Cache2 {

  /**
   * @return Store object
   */
  Store handle();

  /**
   * @return Editor object
   */
  Editor edit();

  /**
   * Editing interface.
   */
  public static interface Editor extends ByteSink, Cache2 {

    /**
     * Editor extends Cache2, so each editor also offers handle, edit and readBytes.
     */
    void setKey(String key);

    void commit();

    public String decode(final byte[] key);
  }

  byte[] readBytes(final String key);

}
