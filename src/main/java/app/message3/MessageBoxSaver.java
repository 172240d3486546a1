/*
 * Kotlin suspending save of one MessageBox, finished through the Continuation argument.
 */
package app.message3;

import ir.welvotra.android.core.message.domain.model.MessageBox;

import kotlin.coroutines.Continuation;

public interface MessageBoxSaver {
    Object saveMessageBox(MessageBox messageBox, Continuation $completion);
}
