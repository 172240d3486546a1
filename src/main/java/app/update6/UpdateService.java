/*
 * Suspending update check and install operations, each of which takes an Android Context.
 */
package app.update6;

import android.content.Context;

import kotlin.coroutines.Continuation;

public interface UpdateService {
    Object checkUpdate(Context context, Continuation cont);

    Object installUpdate(Context context, Continuation cont);
}
