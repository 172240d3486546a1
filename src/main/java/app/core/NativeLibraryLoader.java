package app.core;

import nativelib.NativeLoadException;

import java.util.ArrayList;

/**
 * Loads the required native libraries once and remembers the outcome.
 */
public class NativeLibraryLoader implements NativeLoadable {

  /**
   * The libraries load in list order. Any change to this list must be made before the first load,
   * because later loads reuse the stored result.
   */
  public static final ArrayList<String> LIBRARIES = new ArrayList<String>() {{
    add("conceal");
  }};

  public boolean pending;
  public boolean loaded;

  /**
   * Set only when a load fails. It stays null after a successful load.
   */
  public volatile UnsatisfiedLinkError loadError;

  /**
   * Creates a new native library loader.
   */
  public NativeLibraryLoader() {
    pending = true;
    loaded = false;
    loadError = null;
  }

  /**
   * Ensures the native libraries are loaded, throwing the stored link error if loading failed.
   */
  @Override
  public synchronized void load() throws NativeLoadException {
    if (!loadLibraries()) {
      throw new NativeLoadException(loadError);
    }
  }

  // Only the first call attempts the load; later calls return the stored result.
  public final synchronized boolean loadLibraries() {
    // A failed load is never retried. Any library loaded before the failure stays loaded, but
    // loaded is still false.
    if (pending) {
      try {
        for (String library : LIBRARIES) {
          System.loadLibrary(library);
        }
        loaded = true;
      } catch (UnsatisfiedLinkError e) {
        loaded = false;
        loadError = e;
      }
      pending = false;
    }
    return loaded;
  }

}
