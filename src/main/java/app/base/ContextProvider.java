/*
 * Single-method contract for any object able to hand out an Android Context.
 */
package app.base;

import android.content.Context;

public interface ContextProvider {
    public Context getContext();
}
