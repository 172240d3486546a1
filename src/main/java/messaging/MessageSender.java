/*
 * Declares send and resend of a string message as Kotlin suspend calls, each finishing through the
 * passed Continuation.
 */
package messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

public interface MessageSender {

    @Nullable
    Object send(@NonNull String message, @NonNull Continuation continuation);

    @Nullable
    Object resend(@NonNull String message, @NonNull Continuation continuation);
}
