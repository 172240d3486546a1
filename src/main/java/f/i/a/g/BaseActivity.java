package f.i.a.g;

import com.cyvirel.app.mvp.bill.MobileBillPaymentInitialActivity;
import com.cyvirel.app.mvp.bill.MobileBillPaymentInitialActivityInjector;
import com.cyvirel.app.mvp.bill.ServiceBillActivity;
import com.cyvirel.app.mvp.bill.ServiceBillActivityInjector;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.resources11.BasePresenterActivity;
import app.resources11.Presenter;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Presenter screen of the older service pages, typed by its presenter: the screen's component
 * injects its members when the context is available (InjectableActivity's listener, before onCreate
 * builds the presenter), and getPresenter gives the screen's own presenter type. The toolbar's help
 * icon shows the screen's help (showHelp).
 */
public abstract class BaseActivity<P extends Presenter> extends BasePresenterActivity {
    @Override
    public void onComponentReady() {
        if (!injected) {
            injected = true;
            Object component = ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            if (this instanceof ServiceBillActivity) {
                ((ServiceBillActivityInjector) component).injectServiceBillActivity((ServiceBillActivity) this);
            } else if (this instanceof MobileBillPaymentInitialActivity) {
                ((MobileBillPaymentInitialActivityInjector) component)
                        .injectMobileBillPaymentInitialActivity((MobileBillPaymentInitialActivity) this);
            }
        }
    }

    @Override
    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        return (P) super.getPresenter();
    }

    @Override
    public Toolbar initToolbar(int id) {
        Toolbar toolbar = super.initToolbar(id);
        View help = findViewById(app.resources11.ViewIds.img_help);
        if (help != null) {
            help.setOnClickListener(v -> showHelp());
        }
        return toolbar;
    }

    /**
     * The screen's help dialog; a screen without help shows nothing.
     */
    public void showHelp() {
    }
}
