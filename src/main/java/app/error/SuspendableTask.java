package app.error;

import app.registration3.Disposable;

import kotlin.coroutines.Continuation;

/**
 * A disposable task whose execute takes a coroutine Continuation.
 */
public interface SuspendableTask extends Disposable {
	public abstract Object execute(Continuation consumer);
}
