package base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.cyvirel.app.base.BaseMVPActivity;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter screen of the older service pages: the screen builds its page in onCreateActivity,
 * which runs once the presenter is attached, and sets up its toolbar with initToolbar (help icon
 * shown) or setupToolbar(id, showHelp).
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseMVPActivity<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateActivity(savedInstanceState);
    }

    public void onCreateActivity(Bundle savedInstanceState) {
    }

    public Toolbar initToolbar(int toolbarRes) {
        return setupToolbar(toolbarRes);
    }

    public Toolbar setupToolbar(int toolbarRes, boolean showHelp) {
        return setupToolbarWithHelp(toolbarRes, showHelp);
    }
}
