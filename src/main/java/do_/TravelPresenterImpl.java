package do_;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvirel.app.App;
import com.cyvirel.app.models.profile.insurance.travel.TravelInsuranceData;
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest;
import com.cyvirel.app.models.profile.insurance.travel.TravelResponse;
import com.cyvirel.app.mvp.insurance.travel.TravelTariffActivity;
import com.dorlerio.aspardproject.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.core.binding.Binder;
import app.service.Service2;
import app.service.SyncDataError;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.sync.domain.model.RequestMode;

/**
 * Starts the travel insurance purchase (TravelRequest) for the insurance string the insurance list
 * opened (string_code); the form's options (TravelInsuranceData: durations, visa types, countries,
 * the passport number pattern) come from their sync. Going on checks the traveller's national id,
 * birth date and country, looks the traveller up (InquiryInsuranceCustomer, with the request's
 * inquiry fields) and, with the person, the offered tariffs and the inquiry's server data in the
 * request, opens the plan page.
 */
public class TravelPresenterImpl extends TravelPresenter {
    public TravelRequest request;

    @Override
    public void init(Intent intent) {
        request = new TravelRequest();
        request.setStringCode(intent.getLongExtra("string_code", 15));
    }

    @Override
    public void loadInitialData() {
        App.getComponent().getSyncManager().bind(new SyncDataRequest(Service2.TravelInsurance.INSTANCE, RequestMode.DEFAULT),
                new Binder() {
                    @Override
                    public void bind(SyncDataResult result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        TravelInsuranceData data = TextUtils.isEmpty(result.getData()) ? new TravelInsuranceData()
                                : new Gson().fromJson(result.getData(), TravelInsuranceData.class);
                        request.setPassportRegex(data.passportRegex);
                        getView().showDurations(data.durations != null ? data.durations : new ArrayList<>());
                        getView().showVisaTypes(data.visaTypes != null ? data.visaTypes : new ArrayList<>());
                        getView().setTravelers(data.countries != null ? data.countries : new ArrayList<>());
                    }

                    @Override
                    public void unbind(SyncDataError error) {
                        if (isViewAttached()) {
                            getView().showError(error == null ? null : error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void submit() {
        TravelView view = getView();
        String nationalId = view.getNationalId();
        Date birthDate = view.getBirthDate();
        if (nationalId.isEmpty()) {
            view.showNationalIdError(getContext().getString(R.string.error_empty_input));
            return;
        }
        if (nationalId.length() < 10) {
            view.showNationalIdError(getContext().getString(R.string.error_short_input));
            return;
        }
        if (birthDate == null) {
            view.showBirthDateError(getContext().getString(R.string.error_empty_input));
            return;
        }
        if (birthDate.after(new Date())) {
            view.showBirthDateError(getContext().getString(R.string.error_date_can_not_be_after_today));
            return;
        }
        if (view.getSelectedTraveler() == null) {
            view.showCountryError(getContext().getString(R.string.error_select_travel_country));
            return;
        }
        request.setNationalId(nationalId);
        request.setBirthDate(birthDate.getTime());
        request.setCountry(view.getSelectedTraveler());
        request.setDuration(view.getDuration());
        request.setVisaType(view.getVisaType());

        final String body = new Gson().toJson(request.getInquiryJsonExtraData());
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.InquiryInsuranceCustomer.INSTANCE);
        builder.setRequestBody(() -> {
            try {
                return new JSONObject(body);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        App.getComponent().getServiceFactory().create(AppApiService.class).call(builder.build())
                .enqueue(new BaseRequestInterceptor() {
                    @Override
                    public void onErrorEvent(ApiResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        TravelResponse.InquiryResponseExtraData inquiry = response.getErrorJson() == null ? null
                                : new Gson().fromJson(response.getErrorJson().toString(),
                                TravelResponse.InquiryResponseExtraData.class);
                        if (inquiry == null || inquiry.serverData == null) {
                            getView().showErrorDialog(response.getDescription());
                            return;
                        }
                        request.setTariffs(inquiry.tariffs);
                        request.setPersonInfo(inquiry.personInfo);
                        request.setServerData(inquiry.serverData);
                        Intent intent = new Intent(getContext(), TravelTariffActivity.class);
                        request.putIntoIntent(intent);
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onViewEvent(ApiError error) {
                        if (isViewAttached()) {
                            getView().showErrorDialog(error == null ? null : error.getErrorMessage());
                        }
                    }
                });
    }
}
