package mvp;

import android.os.Bundle;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter screen of the older insurance pages, on base.BaseMvpActivity: the page is built in
 * onActivityCreate, the toolbar's help icon shows the page's guide, and back goes through
 * onBackClicked.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends base.BaseMvpActivity<P> {

    public abstract void showGuide();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        onActivityCreate(savedInstanceState);
    }

    public void onActivityCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void showHelp() {
        showGuide();
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    public void onBackClicked() {
        super.onBackPressed();
    }
}
