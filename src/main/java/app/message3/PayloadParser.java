/*
 * Kotlin suspending parse of a data map with Context, SourceType and a deleteOrder flag; it
 * declares the checked JSONException, which Java callers must handle.
 */
package app.message3;

import android.content.Context;

import ir.welvotra.android.core.message.domain.model.SourceType;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

public interface PayloadParser {
    Object parsePayload(Map<String, Object> data, Context context, SourceType sourceType, boolean deleteOrder, Continuation $completion) throws JSONException;
}
