/*
 * True only when messageBox is non-null and not empty.
 */
package inbox2

import ir.welvotra.android.core.message.domain.model.Message

fun Message.hasMessageBox() = messageBox?.isNotEmpty() == true
