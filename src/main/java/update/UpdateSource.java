/*
 * Suspending update lookups: fetchUpdate takes no input, and checkUpdate works from an
 * AutoUpdatePromptRecord.
 */
package update;

import app.autoupdate.AutoUpdatePromptRecord;

import kotlin.coroutines.Continuation;

public interface UpdateSource {
    Object fetchUpdate(Continuation continuation);

    Object checkUpdate(AutoUpdatePromptRecord autoUpdatePromptRecord, Continuation continuation);
}
