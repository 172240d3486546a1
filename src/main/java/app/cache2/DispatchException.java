/*
 * Unchecked exception that can be thrown with or without a cause.
 */
package app.cache2;

public class DispatchException extends RuntimeException {
  public DispatchException() {
    super();
  }

  /**
   * The message becomes th.toString() when th is non-null, and th is kept as the cause.
   */
  public DispatchException(Throwable th) {
    super(th);
  }
}
