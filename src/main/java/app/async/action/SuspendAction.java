/*
 * Single action run as a Kotlin suspend call via its Continuation.
 */
package app.async.action;

import kotlin.coroutines.Continuation;

public abstract interface SuspendAction {
	public abstract Object execute(Continuation<Object> $completion);
}
