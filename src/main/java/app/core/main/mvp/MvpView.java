package app.core.main.mvp;

/**
 * A screen driven by a BasePresenter.
 */
public interface MvpView {
    /**
     * True once the screen is finishing or its fragment is being removed; presenters then stop
     * talking to it.
     */
    boolean isClosing();

    void showErrorMessage(String message);
}
