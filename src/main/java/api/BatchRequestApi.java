/*
 * Coroutine-style contract that submits a whole list as one batch request.
 */
package api;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BatchRequestApi {

    public Object submitBatch(List list, Continuation continuation);
}
