package common.app.core.feature.adsl;

import com.google.gson.Gson;
import com.cyvirel.app.App;
import com.cyvirel.app.mvp.adsl.AdslInquiryRequest;
import com.dorlerio.aspardproject.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.message.domain.model.SourceType;

/**
 * The ADSL purchase page's presenter. The providers are the app's ADSL provider list (the
 * adsl_providers array the older internet page read); a provider's number is its wheel index + 1.
 * Choosing one shows the payment id form (hidden until then); the inquiry (RequestType.InquiryAdsl, extra data
 * AdslInquiryRequest) is answered with the amount to pay and the client's description, which the
 * page shows and locks.
 */
public class PurchaseADSLPresenterImpl extends PurchaseADSLPresenter {

    public String[] providers;

    @Override
    public void onViewInitialized() {
        loadProviders();
    }

    @Override
    public void loadProviders() {
        getView().showProvidersLoading();
        providers = getContext().getResources().getStringArray(R.array.adsl_providers);
        if (providers.length == 0) {
            getView().showLoadingError();
            return;
        }
        getView().showProviders(providers);
        onProviderSelected(getView().getSelectedProviderIndex());
    }

    @Override
    public void onProviderSelected(int index) {
        if (providers == null || index < 0 || index >= providers.length) {
            return;
        }
        getView().resetForm();
        getView().setFormVisible(true);
    }

    @Override
    public void submitInquiry(SourceType sourceType) {
        final String paymentId = getView().getPaymentId().trim();
        if (paymentId.isEmpty()) {
            getView().showPaymentIdError(getContext().getString(R.string.adsl_payment_id_error));
            return;
        }
        int provider = getView().getSelectedProviderIndex() + 1;
        final String extraData = new Gson().toJson(new AdslInquiryRequest(provider, paymentId, sourceType.getSourceId()));
        ApiRequestConfigBuilder request = new ApiRequestConfigBuilder();
        request.setOpcode(RequestType.InquiryAdsl.INSTANCE);
        request.setRequestBody(() -> {
            try {
                return new JSONObject(extraData);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        App.getComponent().getServiceFactory().create(AppApiService.class).call(request.build())
                .enqueue(new BaseRequestInterceptor() {
                    @Override
                    public void onErrorEvent(ApiResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        JSONObject answer = response.getErrorJson();
                        if (answer == null) {
                            getView().showErrorMessage(response.getDescription());
                            return;
                        }
                        getView().showClientInfo(answer.optString("amount"), answer.optString("desc"));
                        getView().onPaymentIdChanged(paymentId);
                    }

                    @Override
                    public void onViewEvent(ApiError error) {
                        if (isViewAttached()) {
                            getView().showErrorMessage(error != null && error.getErrorMessage() != null
                                    ? error.getErrorMessage() : getContext().getString(R.string.ap_general_error));
                        }
                    }
                });
    }
}
