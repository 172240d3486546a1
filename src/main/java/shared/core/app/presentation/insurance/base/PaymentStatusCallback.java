package shared.core.app.presentation.insurance.base;

import android.content.Context;

import com.google.gson.Gson;
import com.cyvirel.app.models.insurance.car.InsurancePaymentStatus;
import com.cyvirel.app.mvp.insurance.car.CarInsuranceStatusAdapter;
import com.cyvirel.app.mvp.insurance.car.CarInsuranceStatusPresenter;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import app.api.BaseRequestInterceptor;

/**
 * The answer of the third-party insurance payment status inquiry (op 332): its statuses ("insts")
 * fill the page's list, each row's action going to the presenter, and its general description
 * ("instsgd") is shown above it. A failed inquiry offers a retry.
 */
public class PaymentStatusCallback extends BaseRequestInterceptor {
    public final CarInsuranceStatusPresenter presenter;
    public final Context context;

    public PaymentStatusCallback(CarInsuranceStatusPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onErrorEvent(ApiResponse response) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        CarInsuranceStatusPresenter.InquiryStatusResExtraData data = response.getErrorJson() == null ? null
                : new Gson().fromJson(response.getErrorJson().toString(),
                CarInsuranceStatusPresenter.InquiryStatusResExtraData.class);
        List<InsurancePaymentStatus> statuses = data == null || data.insurancePaymentStatuses == null
                ? new ArrayList<>() : data.insurancePaymentStatuses;
        CarInsuranceStatusAdapter adapter = new CarInsuranceStatusAdapter(context, statuses);
        adapter.setListener(presenter);
        presenter.view.setStatusAdapter(adapter);
        presenter.view.showDescription(data == null ? null : data.generalDescription);
    }

    @Override
    public void onViewEvent(ApiError error) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showRetryDialog(error == null ? null : error.getErrorMessage());
    }
}
