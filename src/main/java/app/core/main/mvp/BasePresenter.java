package app.core.main.mvp;

import android.content.Context;

/**
 * Presenter of an MvpView. The screen attaches itself (with its context) when it is created and
 * detaches when its view goes away; between the two the presenter reaches the screen through
 * getView().
 */
public abstract class BasePresenter<V extends MvpView> {
    public Context context;
    public V view;

    public void attachView(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public void detachView() {
        view = null;
        context = null;
    }

    /**
     * False after detachView and while the attached screen is closing.
     */
    public boolean isViewAttached() {
        return view != null && !view.isClosing();
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }
}
