/*
 * fetchUpdate takes a Context and delivers its result through the Continuation.
 */
package app.update8;

import android.content.Context;

import kotlin.coroutines.Continuation;

public interface UpdateFetcher {

    Object fetchUpdate(Context context, Continuation continuation);
}
