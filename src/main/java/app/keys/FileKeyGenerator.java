package app.keys;

import app.options.KeyContext;

import java.io.File;

/**
 * A file key generator.
 */
public final class FileKeyGenerator implements KeyGenerator2 {

  /**
   * Set to true to include the last modified time in a key.
   */
  public final boolean includeModified;

  /**
   * Creates a file key generator.
   *
   * @param includeModified true to include the last modified time in the key
   */
  public FileKeyGenerator(
    final boolean includeModified
  ) {
    /* Save the flag */
    this.includeModified = includeModified;
  }

  //////////////////////////// KeyGenerator2 ////////////////////////////

  /**
   * {@inheritDoc}
   */
  @Override
  public String key(
    final Object object,
    final KeyContext context
  ) {
    // Generate a key for the file
    return keyFor((File)object, context);
  }

  /**
   * Generates and returns a key for the given file.
   *
   * @param file    the file
   * @param context the context
   * @return the key
   */
  public String keyFor(
    final File file,
    final KeyContext context
  ) {
    // See if the last-modified time is not included
    if (!this.includeModified) {
      // Use only the path itself
      return file.getPath();
    }

    // Include the last-modified time
    return file.getPath() + ":" + file.lastModified();
  }
}
