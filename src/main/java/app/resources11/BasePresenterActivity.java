/*
 * Activity base that creates its Presenter in onCreate, attaches it with this activity as both
 * context and Reporter, and detaches it in onDestroy. Errors that the presenter reports are shown
 * as a one-button MessageDialog.
 */
package app.resources11;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.dialog2.MessageDialog;
import app.resources14.Reporter;

public abstract class BasePresenterActivity extends BaseToolbarActivity implements Reporter {

    public Presenter presenter;

    @Override
    public void report(String err) {
        MessageDialog.newOneAction(2, getString(StringResources.ap_general_failed_title),
                err,getString(StringResources.ap_general_confirm)).show(getSupportFragmentManager(), "");
    }

    @Override
    public boolean isEnabled() {
        // Returns true once finish has been requested; Presenter.isViewAttached treats true as
        // detached, so a finishing activity counts as gone.
        return super.isFinishRequested();
    }

    public abstract Presenter createPresenter();

    public Presenter getPresenter(){
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, when fields are already injected and the theme is set. A
        // null presenter is allowed, and attach and detach are then skipped.
        presenter = createPresenter();
        if(presenter != null)
            presenter.attach(this,this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null)
            presenter.detach();
    }
}
