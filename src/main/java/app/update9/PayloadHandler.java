/*
 * Suspending-style contract that receives an UpdatePromptRecord and a Continuation and returns
 * Object.
 */
package app.update9;

import app.autoupdate.UpdatePromptRecord;

import kotlin.coroutines.Continuation;

public interface PayloadHandler {
    Object handle(UpdatePromptRecord record, Continuation continuation);
}
