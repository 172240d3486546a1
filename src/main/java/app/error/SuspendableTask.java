package app.error;

import app.json.Disposable;

import kotlin.coroutines.Continuation;

/**
 * A disposable task whose execute takes a coroutine Continuation.
 */
public interface SuspendableTask extends Disposable {
	public abstract Object execute(Continuation consumer);
}
