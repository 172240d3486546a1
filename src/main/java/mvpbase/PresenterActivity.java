package mvpbase;

import androidx.appcompat.widget.Toolbar;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter screen of the older donation page: the credit pages' base (presenter made and attached
 * in onCreate, the settings store as preferences) with the default toolbar set up by initToolbar()
 * and closeScreen finishing the page.
 */
public abstract class PresenterActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    public Toolbar initToolbar() {
        return setupToolbar();
    }

    public void closeScreen() {
        finish();
    }
}
