package presenter;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds a page's view (weakly, so a closed page is let go) and the context it was attached with.
 */
public abstract class BasePresenter<V> {
    private WeakReference<V> viewRef;
    private WeakReference<Context> contextRef;

    public void attachView(Context context, V view) {
        this.contextRef = new WeakReference<>(context);
        this.viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        viewRef = null;
        contextRef = null;
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public V getAttachedView() {
        return viewRef == null ? null : viewRef.get();
    }

    public Context getHostContext() {
        return contextRef == null ? null : contextRef.get();
    }

    /** A page that comes back to the front is attached again if it was let go meanwhile. */
    public void onViewStarted(V view) {
        if (getAttachedView() != view) {
            attachView(view instanceof Context ? (Context) view : getHostContext(), view);
        }
    }

    /** Lays the page's view (or a part added later) out in the text direction of the app's language. */
    public void styleView(View view) {
        if (view != null) {
            view.setLayoutDirection(view.getResources().getConfiguration().getLayoutDirection());
        }
    }
}
