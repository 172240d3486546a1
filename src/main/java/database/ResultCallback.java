/*
 * Base for work passed to DatabaseExecutor: compute comes from Callback, and onResult does nothing
 * unless overridden.
 */
package database;

import filter.Callback;

public abstract class ResultCallback implements Callback {
    public void onResult(Object result) {
    }
}
