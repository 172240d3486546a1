/*
 * Java-visible form of two Kotlin suspend calls, each completing with a Boolean through the passed
 * Continuation.
 */
package ir.welvotra.android.core.event.data.remote;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RemoteEventSource {

    Object submitEvent(String eventDelay, Map<String, Object> eventData, Continuation<? super Boolean> continuation);

    Object loadEvent(String dateKey, Continuation<? super Boolean> continuation);
}
