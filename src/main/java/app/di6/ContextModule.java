/*
 * Holds the Context given at construction and exposes it, along with the Application that Hilt's
 * Contexts helper derives from that same Context.
 */
package app.di6;

import android.app.Application;
import android.content.Context;

public final class ContextModule {

    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Application getApplication() {
        return dagger.hilt.android.internal.Contexts.getApplication(context);
    }

    public Context getContext() {
        return context;
    }
}
