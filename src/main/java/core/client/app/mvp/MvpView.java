package core.client.app.mvp;

/**
 * A screen of the older MVP pages, typed by its presenter (the deprecated MVPActivity's contract).
 * It asks nothing of the screen beyond the app's MvpView.
 */
public interface MvpView<P> {
}
