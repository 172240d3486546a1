package creditmvp;

import com.cyvirel.app.App;
import com.cyvirel.app.models.CreditReport;
import com.cyvirel.app.models.Supplier;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import ir.welvotra.android.api.AppApiService;

/**
 * The chosen supplier's credit status is asked for (GetSupplierCredit, 341, with the supplier's
 * code); retry asks again for the same supplier.
 */
public final class CreditReportPresenterImpl extends CreditReportPresenter {
    public Supplier supplier;

    @Override
    public void selectSupplier(Supplier supplier) {
        this.supplier = supplier;
        if (isViewAttached()) {
            getView().showSupplierName(supplier);
        }
        retry();
    }

    @Override
    public void retry() {
        if (supplier == null || !isViewAttached()) {
            return;
        }
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.GetSupplierCredit.INSTANCE);
        builder.setTags(new String[]{supplier.getSupplierCode()});
        AppApiService service = App.getComponent().getServiceFactory().create(AppApiService.class);
        getView().showLoading("", true);
        service.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showLoading("", false);
                getView().showErrorDialog(error == null ? "" : error.getMessage());
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showLoading("", false);
                getView().showReport(JsonConverters.fromJson(response.getErrorJson(), CreditReport.class));
            }
        });
    }
}
