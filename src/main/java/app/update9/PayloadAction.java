/*
 * Suspending-style contract that takes an UpdatePromptRecord and a Continuation and returns
 * Object.
 */
package app.update9;

import app.autoupdate.UpdatePromptRecord;

import kotlin.coroutines.Continuation;

public interface PayloadAction {
    Object process(UpdatePromptRecord record, Continuation continuation);
}
