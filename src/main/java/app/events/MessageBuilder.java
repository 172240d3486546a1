/*
 * Contract for turning a string-keyed map into a message of one fixed category. Building takes a
 * Context, a source type and a flag, runs coroutine-style and may throw a JSON error, while
 * parsing needs only the map.
 */
package app.events;

import android.content.Context;

import ir.welvotra.android.core.message.domain.model.MessageCategory;
import ir.welvotra.android.core.message.domain.model.SourceType;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

public interface MessageBuilder {

    Object buildMessage(Map<String, Object> map, Context context, SourceType sourceType, boolean flag, Continuation continuation) throws JSONException;

    Object parseMessage(Map<String, Object> map, Continuation continuation);

    MessageCategory getCategory();
}
