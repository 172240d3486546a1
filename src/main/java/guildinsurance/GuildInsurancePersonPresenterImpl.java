package guildinsurance;

import android.content.Intent;

import com.google.gson.Gson;
import com.cyvirel.app.App;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceData;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest;
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceResponse;
import com.cyvirel.app.models.profile.insurance.fire.InsuranceOwnership;
import com.cyvirel.app.mvp.insurance.guild.GuildInsurancePlanActivity;
import com.cyvirel.app.mvp.insurance.guild.OwnershipAdapter;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.json.JsonSource;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.json.Json;

/**
 * The guild insurance purchase the earlier pages built (GuildInsuranceRequest, in the intent as
 * profile_data): offers the ownership types of its insurance data, checks the insured's national
 * code, birth date and postal code, looks the person up (InquiryInsuranceCustomer, with the
 * request's inquiry fields: string code, national code, birth date) and, with the person and the
 * inquiry's server data in the request, opens the plan page.
 */
public class GuildInsurancePersonPresenterImpl extends GuildInsurancePersonPresenter {
    public GuildInsuranceRequest request;
    public List<InsuranceOwnership> ownerships = new ArrayList<>();

    @Override
    public void initPerson(Intent intent) {
        request = (GuildInsuranceRequest) Json.fromJsonString(intent.getStringExtra("profile_data"),
                GuildInsuranceRequest.class);
    }

    @Override
    public void loadPersonData() {
        GuildInsuranceData data = request.getInsuranceData();
        ownerships = data != null && data.ownerships != null ? data.ownerships : new ArrayList<>();
        getView().setOwnershipAdapter(new OwnershipAdapter(getContext(), ownerships));
    }

    @Override
    public void submitPerson() {
        GuildInsurancePersonView view = getView();
        String nationalCode = view.getNationalCode();
        Date birthDate = view.getBirthDate();
        String postalCode = view.getPostalCode();
        int ownership = view.getOwnershipPosition();
        if (nationalCode.isEmpty()) {
            view.showNationalCodeError(getContext().getString(R.string.error_empty_input));
            return;
        }
        if (nationalCode.length() < 10) {
            view.showNationalCodeError(getContext().getString(R.string.error_short_input));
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
        if (postalCode.isEmpty()) {
            view.showPostalCodeError(getContext().getString(R.string.error_empty_input));
            return;
        }
        if (postalCode.length() != 10) {
            view.showPostalCodeError(getContext().getString(R.string.error_postal_code_must_ten_digit));
            return;
        }
        if (ownership < 0 || ownership >= ownerships.size()) {
            view.showErrorMessage(getContext().getString(R.string.hint_select_ownership));
            return;
        }
        request.setNationalId(nationalCode);
        request.setBirthDate(birthDate);
        request.setPostalCode(postalCode);
        request.setOwnership(ownerships.get(ownership));

        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.InquiryInsuranceCustomer.INSTANCE);
        builder.setRequestBody((JsonSource) request.getInquiryExtraJson());
        App.getComponent().getServiceFactory().create(AppApiService.class).call(builder.build())
                .enqueue(new BaseRequestInterceptor() {
                    @Override
                    public void onErrorEvent(ApiResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData inquiry =
                                response.getErrorJson() == null ? null : new Gson().fromJson(response.getErrorJson().toString(),
                                        GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.class);
                        if (inquiry == null || inquiry.serverData == null) {
                            getView().showErrorMessage(response.getDescription());
                            return;
                        }
                        request.setPersonInfo(inquiry.personInfo);
                        request.setServerData(inquiry.serverData);
                        Intent intent = new Intent(getContext(), GuildInsurancePlanActivity.class);
                        request.putIntoIntent(intent);
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onViewEvent(ApiError error) {
                        if (isViewAttached()) {
                            getView().showErrorMessage(error == null ? null : error.getErrorMessage());
                        }
                    }
                });
    }
}
