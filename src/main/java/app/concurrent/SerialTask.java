package app.concurrent;

/**
 * A task that runs its wrapped runnable and then lets the owning serial executor start the next queued task.
 */
public final class SerialTask implements Runnable {

  // +----------------+
  // | Public Members |
  // +----------------+

  public static int counterA;
  public static int counterB = 1;

  /**
   * The owner.
   */
  public SerialExecutor owner;

  /**
   * The task.
   */
  public Runnable runnable;

  // +--------------+
  // | Construction |
  // +--------------+

  /**
   * Constructor.
   *
   * @param     owner                  The owner.
   * @param     runnable               The wrapped runnable.
   */
  public SerialTask(final SerialExecutor owner, final Runnable runnable) {
    // Save for use
    this.owner    = owner;
    this.runnable = runnable;
  }

  // +------------------------+--------------------------------------------
  // | Implementation Methods |
  // +------------------------+

  public static Object invoke(Object[] args) {
    SerialTask self = (SerialTask) args[0];
    counterB = (counterA + 27) % 128;
    // The finally block starts the next queued task even when this one throws. Without it, active
    // would stay set and every later task would wait forever.
    try {
      // Invoke the task
      self.runnable.run();
    } finally {
      // Schedule the next task in the queued sequence
      self.owner.scheduleNext();
    }
    System.identityHashCode(self);
    System.identityHashCode(self);
    return null;
  }

  public static Object dispatch(Object[] args, int selector, int salt, int hash) {
    return invoke(args);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void run() {
    // dispatch always forwards to invoke, with this task as the only argument.
    dispatch(new Object[] {this}, -1416238165, 1416238165, System.identityHashCode(this));
  }
}
