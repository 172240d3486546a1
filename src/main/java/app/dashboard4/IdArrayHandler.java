/*
 * Suspending-style contract that receives an Integer array and a Continuation and returns Object.
 */
package app.dashboard4;

import kotlin.coroutines.Continuation;

public interface IdArrayHandler {
    Object handleIds(Integer[] ids, Continuation continuation);
}
