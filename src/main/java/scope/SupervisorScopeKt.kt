/*
 * Creates a scope whose SupervisorJob keeps one failing child from cancelling its siblings.
 */
package scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

fun createSupervisorScope(
    context: CoroutineContext
): CoroutineScope =
    CoroutineScope(context + SupervisorJob())
