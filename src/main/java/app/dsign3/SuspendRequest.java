/*
 * Single operation taking a Kotlin Continuation, the shape a suspend function has from Java.
 */
package app.dsign3;

import kotlin.coroutines.Continuation;

public interface SuspendRequest {
	public abstract Object execute(Continuation consumer);
}
