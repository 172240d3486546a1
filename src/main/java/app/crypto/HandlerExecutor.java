/*
 * Runs tasks either right away or after a delay. execute hands a task to a SerialExecutor over
 * AsyncTask's thread pool, so tasks submitted to one instance run one at a time in submission
 * order. schedule posts a callback to a Handler on the main looper, and after the delay that
 * callback goes through runOnce and executeTask back into execute. Delayed work is therefore only
 * timed on the main thread, while the task itself still runs on the pool.
 */
package app.crypto;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.concurrent.SerialExecutor;
import app.lookup.ConfigHolder;

import java.util.concurrent.Executor;

/**
 * Provides handler and executor capability.
 */
public class HandlerExecutor implements ConfigHolder {

  // +---------------+------------------------------------------------------
  // | Public Fields |
  // +---------------+

  public static int counterA;
  public static int counterB = 1;

  /**
   * The handler.
   */
  public Handler handler = new Handler(Looper.getMainLooper());

  /**
   * The executor.
   */
  public Executor executor = new SerialExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

  /**
   * The selector, salt and hash are ignored; the instance and runnable are unpacked from args and
   * passed to execute.
   */
  public static Object executeTask(Object[] args, int selector, int salt, int hash) {
    HandlerExecutor this1 = (HandlerExecutor) args[0];
    Runnable runnable = (Runnable) args[1];

    int seed = counterA;
    int low = seed & 0x35;
    int high = seed ^ 0x35 | low;
    counterB = ((low & high) + (high | low)) % 128;
    // Delegate to the executor
    this1.execute(runnable);
    int seed2 = counterB;
    counterA = (-2 - ~((seed2 & 0x44) + (seed2 | 0x44))) % 128;

    return null;
  }

  // +---------------------+-------------------------------------------------
  // | ConfigHolder Method |
  // +---------------------+

  /**
   * {@inheritDoc}
   */
  @Override
  public void schedule(final long time, final Runnable runnable) {
    int seed = counterB;
    counterA = (((seed ^ 0x47 | seed & 0x47) << 1) - (~seed & 0x47 | seed & ~0x47)) % 128;
    // Use the handler to run with a time delay
    handler.postDelayed(new Runnable() {
      public void run() {
        runOnce(runnable);
      }
    }, time);
    int seed2 = counterB;
    int low = seed2 & 0x73;
    int step = low + (seed2 ^ 0x73 | low);
    counterA = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
  }

  /**
   * Runs the runnable on the executor.
   *
   * @param    runnable              The runnable.
   */
  public final void runOnce(
                final Runnable runnable) {
    executeTask(new Object[] {this, runnable}, 475414442, -475414442, System.identityHashCode(this));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void execute(final Runnable runnable) {
    int seed = counterA;
    int low = seed & 0x53;
    int high = seed ^ 0x53 | low;
    counterB = ((low & high) + (high | low)) % 128;
    // Delegate to the executor
    executor.execute(runnable);
    int seed2 = counterA;
    int step = (seed2 ^ 0x55) + ((seed2 & 0x55) << 1);
    counterB = step % 128;
    if (step % 2 == 0) {
      int trap = 41 / 0;
    }
  }
}
