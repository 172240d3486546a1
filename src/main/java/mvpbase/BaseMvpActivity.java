package mvpbase;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dorlerio.aspardproject.app.R;

import app.core.main.mvp.BasePresenter;
import app.di.PaymentApplication;
import di.module.SettingsStore;

/**
 * Presenter screen of the older credit and message pages: the built base.BaseMvpActivity (onCreateActivity,
 * initToolbar) with the app's settings store as preferences, reload (the page is built again), the
 * default toolbar, and back presses through handleBackPressed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends base.BaseMvpActivity<P> {
    public SettingsStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = PaymentApplication.getComponent().getSettingsStore();
        super.onCreate(savedInstanceState);
    }

    public void reload() {
        recreate();
    }

    public Toolbar setupToolbar() {
        return setupToolbar(R.id.toolbar_default);
    }

    /**
     * A back press goes to handleBackPressed, which pages override to keep it for themselves.
     */
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    public void handleBackPressed() {
        super.onBackPressed();
    }
}
