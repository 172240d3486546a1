package app.core;

import nativelib.NativeLoadException;

/**
 * A native module that may need to be loaded by a call to {@link #load()} before it can be used.
 */
public interface NativeLoadable {

  /**
   * Attempts to load the native module.
   *
   * @throws NativeLoadException If the module could not be loaded.
   */
  void load() throws NativeLoadException;
}
