/*
 * Suspend operations for sending, cancelling and resending messages; dispatch also takes an
 * Android Context, a SourceType and a persist flag.
 */
package app.message4;

import android.content.Context;

import app.events.MessageBuilder;

import ir.welvotra.android.core.message.domain.model.SourceType;

import kotlin.coroutines.Continuation;

public interface MessageDispatcher {
    Object dispatch(String message, Context context, SourceType source, boolean persist, Continuation continuation);
    Object sendText(String message, Continuation continuation);
    Object sendDeeplink(String deeplink, Continuation continuation);
    Object sendTemplate(String template, Continuation continuation);
    Object cancel(String key, Continuation continuation);
    /**
     * This is the only member here without a Continuation, so registering a MessageBuilder returns
     * nothing and does not suspend.
     */
    void addListener(MessageBuilder messageBuilder);
    Object resend(String key, Continuation continuation);
}
