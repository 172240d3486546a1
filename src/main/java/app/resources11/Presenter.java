/*
 * Base for presenters bound to a Reporter view. attach stores the view and context and derives an
 * app context wrapped by the LanguageManager; detach clears the view and context but keeps the app
 * context. Subclasses can call isViewAttached before touching the view.
 */
package app.resources11;

import android.content.Context;

import app.base.LanguageManager;
import app.lifecycle.Logger2;
import app.resources14.Reporter;

public abstract class Presenter {

    public LanguageManager appContextProvider;
    public Context appContext;
    public Reporter view;
    public Context context;

    public Presenter(LanguageManager factory) {
        appContextProvider = factory;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Reporter getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    // A view that reports isEnabled() counts as no longer attached
    public boolean isViewAttached() {
        Reporter view = this.view;
        boolean hasView = view != null;
        boolean enabled;
        try {
            // With no view this throws NullPointerException, and the catch sets enabled to false.
            // The result is still false because hasView is false. With a view whose isEnabled
            // returns false, the result is true.
            enabled = view.isEnabled();
        } catch (Exception e) {
            Logger2.logException(e);
            enabled = false;
        }
        return hasView && !enabled;
    }

    public void attach(Context context, Reporter reporter) {
        view = reporter;
        this.context = context;
        // context must be non-null, because its application context is what gets wrapped.
        appContext = appContextProvider.wrapContext(context.getApplicationContext());
    }

    public void detach() {
        view = null;
        context = null;
    }
}
