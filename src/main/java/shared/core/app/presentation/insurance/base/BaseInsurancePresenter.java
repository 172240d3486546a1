package shared.core.app.presentation.insurance.base;

import android.content.Context;

import com.cyvirel.app.mvp.insurance.car.CarInsuranceStatusView;

/**
 * Base of the older insurance status presenter: the page and its context, while attached; loading
 * the statuses sends the payment status inquiry; onViewResumed is told when the page comes back.
 */
public abstract class BaseInsurancePresenter {
    public Context context;
    public CarInsuranceStatusView view;
    public void attachView(Context context, CarInsuranceStatusView view) {
        this.context = context;
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        this.context = null;
    }

    public CarInsuranceStatusView getView() {
        return view;
    }

    public void loadStatus() {
        inquirePaymentStatus();
    }

    public void onViewResumed() {
    }

    public abstract void inquirePaymentStatus();
}
