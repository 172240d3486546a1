package charity;

import android.content.Intent;

import com.cyvirel.app.App;
import com.cyvirel.app.models.profile.charity.CharityRequest;
import com.dorlerio.aspardproject.app.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.BaseApplication;
import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.transactions.RequestParser;
import charityitems.WheelItem;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.message.domain.model.SourceType;

/**
 * The older donation page's presenter. The charities come from the charity inquiry
 * (InquiryCharityMerchants), kept for the run; they go on the wheel, the one a donation request in
 * the intent names (else the first) chosen, with its amount. Submitting checks a charity and an
 * amount above zero and hands the donation to the payment screen (-1000) as a CharityRequest.
 */
public class CharityPresenter extends CharityPresenterContract {

    /** The charity inquiry's answer ("ej"). */
    public static final class CharityList {
        @SerializedName("charities")
        public List<WheelItem> charities;
    }

    /** The charities this run loaded, reused by a load from the cache. */
    public static List<WheelItem> loadedCharities;

    /** The charity and amount a donation request in the intent asks for (0: none). */
    public int wantedMerchantCode;
    public Long wantedAmount;

    @Override
    public void handleIntent(Intent intent) {
        AbsRequest opened = AbsRequest.hasProfileExtras(intent) ? RequestParser.parseRequestFromIntent(intent) : null;
        if (opened instanceof CharityRequest) {
            wantedMerchantCode = ((CharityRequest) opened).getMerchantCode();
            wantedAmount = opened.getAmount();
        }
        loadCharities(true);
    }

    @Override
    public void loadCharities(boolean fromCache) {
        if (fromCache && loadedCharities != null && !loadedCharities.isEmpty()) {
            showCharities(loadedCharities);
            return;
        }
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.InquiryCharityMerchants.INSTANCE);
        AppApiService service = App.getComponent().getServiceFactory().create(AppApiService.class);
        getView().showLoading("", true);
        service.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showLoading("", false);
                getView().showLoadFailedDialog();
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showLoading("", false);
                CharityList answer = JsonConverters.fromJson(response.getErrorJson(), CharityList.class);
                if (answer == null || answer.charities == null || answer.charities.isEmpty()) {
                    getView().showLoadFailedDialog();
                    return;
                }
                loadedCharities = new ArrayList<>(answer.charities);
                showCharities(loadedCharities);
            }
        });
    }

    public void showCharities(List<WheelItem> charities) {
        int index = 0;
        for (int i = 0; i < charities.size(); i++) {
            if (wantedMerchantCode != 0 && charities.get(i).getMerchantCode() == wantedMerchantCode) index = i;
        }
        getView().populateWheel(charities, index);
        WheelItem chosen = charities.get(index);
        if (chosen.getType() == 2 || chosen.getType() == 1) {
            getView().setAmount(chosen.getAmount());
        } else if (wantedAmount != null && wantedAmount > 0) {
            getView().setAmount(wantedAmount);
        }
    }

    @Override
    public void submit(SourceType sourceType) {
        if (!isViewAttached()) {
            return;
        }
        WheelItem charity = getView().getSelectedItem();
        if (charity == null) {
            getView().showErrorMessage(getContext().getString(R.string.charity_select_error));
            return;
        }
        Long amount = charity.getType() == 2 ? Long.valueOf(charity.getAmount()) : getView().getAmount();
        if (amount == null || amount <= 0) {
            getView().showAmountError(getContext().getString(R.string.charity_amount_error));
            return;
        }
        CharityRequest request = new CharityRequest();
        request.setMerchantCode(charity.getMerchantCode());
        request.setServiceCode(charity.getServiceCode());
        request.setMerchantNameFa(charity.getNameFa());
        request.setMerchantNameEn(charity.getNameEn());
        request.setAmount(amount);
        request.setSourceType(sourceType == null ? SourceType.USER : sourceType);
        Intent intent = new Intent(getContext(),
                ((BaseApplication) getContext().getApplicationContext()).getNetworkComponent().resolveClass(-1000));
        request.putIntoIntent(intent);
        getContext().startActivity(intent);
    }
}
