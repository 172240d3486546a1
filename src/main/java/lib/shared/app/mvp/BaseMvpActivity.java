package lib.shared.app.mvp;

import androidx.appcompat.widget.Toolbar;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter screen of the older train list: the older presenter screen (base.BaseMvpActivity) with the
 * loading cover of the plain older screens (base.AppBaseActivity) and a toolbar whose action runs a
 * task of the screen.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends base.BaseMvpActivity<P> {

    public void showLoading() {
        setLoading(true);
    }

    public void hideLoading() {
        if (getRootLayout() != null) {
            getRootLayout().hideLoading();
        }
    }

    /** Whether the screen is gone or going; replies that arrive then are dropped. */
    public boolean isActivityDestroyed() {
        return isDestroyed() || isFinishing();
    }

    /** The toolbar (its back button, title and action icon), the action icon and title running action. */
    public Toolbar setupToolbarAction(int toolbarRes, int titleRes, int iconRes, Runnable action) {
        return setupToolbarWithAction(toolbarRes, titleRes, iconRes, (activity, view) -> action.run());
    }
}
