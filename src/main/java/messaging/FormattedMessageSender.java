/*
 * Declares Kotlin suspend calls seen from Java. Each call takes a Continuation and returns Object,
 * either the result or a suspension marker. getFormat reports the MessageFormat.
 */
package messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.welvotra.android.core.message.domain.model.MessageFormat;

import kotlin.coroutines.Continuation;

public interface FormattedMessageSender {

    @Nullable
    Object send(@NonNull String message, @NonNull Continuation continuation);

    @Nullable
    Object canSend(@NonNull String message, @NonNull Continuation<? super Boolean> continuation);

    @NonNull
    MessageFormat getFormat();
}
