package rn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.mvp.car.traffic.TrafficExtraDataRequest;
import com.cyvirel.app.mvp.car.traffic.TrafficPaymentRequest;
import com.cyvirel.app.mvp.car.traffic.TrafficPlanModel;
import com.cyvirel.app.mvp.car.traffic.TrafficPlanSyncModel;
import com.cyvirel.app.mvp.car.traffic.TrafficReserveResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.api.ServiceFactory;
import app.base.LanguageExtensionsKt;
import app.base.LanguageManager;
import app.core.binding.Binder;
import app.data.items.ItemRepository;
import app.service.Service2;
import app.service.SyncDataError;
import app.service.SyncDataRequest;
import app.service.SyncDataResult;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.sync.domain.model.RequestMode;

/**
 * The traffic plan form's presenter. The plan settings (plan types, how many days ahead, a
 * description) come from the traffic plan sync (TrafficPlanSyncModel). Buying first reserves the
 * plan (ReserveTrafficPlan, with TrafficExtraDataRequest: plate, mobile, date and plan type); the
 * answer's server data, tracking code and amount go as a TrafficPaymentRequest to the payment page.
 */
public class TrafficPlanPresenterImpl implements TrafficPlanPresenter {
    public final ServiceFactory serviceFactory;
    public final ItemRepository syncRepository;
    public final LanguageManager languageManager;
    public Context context;
    public TrafficPlanView view;
    public TrafficPlanSyncModel settings;

    public TrafficPlanPresenterImpl(ServiceFactory serviceFactory, ItemRepository syncRepository,
                                    LanguageManager languageManager) {
        this.serviceFactory = serviceFactory;
        this.syncRepository = syncRepository;
        this.languageManager = languageManager;
    }

    @Override
    public void attachView(Context context, TrafficPlanView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        context = null;
    }

    @Override
    public TrafficPlanView getView() {
        return view;
    }

    @Override
    public void start(Context context) {
        syncRepository.bind(new SyncDataRequest(Service2.TrafficPlan.INSTANCE, RequestMode.DEFAULT), new Binder() {
            @Override
            public void bind(SyncDataResult result) {
                showSettings(result.getData());
            }

            @Override
            public void unbind(SyncDataError error) {
                if (view != null) {
                    view.showLoadError(error == null ? null : error.getMessage());
                }
            }
        });
    }

    public void showSettings(String data) {
        if (view == null) {
            return;
        }
        settings = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, TrafficPlanSyncModel.class);
        List<TrafficPlanModel> plans = new ArrayList<>();
        if (settings != null && settings.getTrafficPlanModels() != null) {
            plans.addAll(settings.getTrafficPlanModels());
        }
        view.showPlanTypes(plans);
        view.showDescription(settings == null ? null : settings.getDescription());
    }

    @Override
    public int getMaxDays() {
        return settings == null ? 0 : settings.getDayLimit();
    }

    @Override
    public boolean useSaturdayAsFirstDay() {
        return LanguageExtensionsKt.isPersian(languageManager);
    }

    @Override
    public void purchase(Context context, final Plate plate, final TrafficPlanModel plan, final String mobileNo,
                         final String ownerName, final Calendar date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        format.setTimeZone(date.getTimeZone());
        final String planDate = format.format(date.getTime());
        TrafficExtraDataRequest extra = new TrafficExtraDataRequest();
        extra.carPlate = plate.toPlateNumber();
        extra.mobileNO = mobileNo;
        extra.planDate = planDate;
        extra.lableTypeID = plan.getType();
        final String body = new Gson().toJson(extra);
        ApiRequestConfigBuilder builder = new ApiRequestConfigBuilder();
        builder.setOpcode(RequestType.ReserveTrafficPlan.INSTANCE);
        builder.setRequestBody(() -> {
            try {
                return new JSONObject(body);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        serviceFactory.create(AppApiService.class).call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (view == null) {
                    return;
                }
                TrafficReserveResponse reserve = response.getErrorJson() == null ? null
                        : new Gson().fromJson(response.getErrorJson().toString(), TrafficReserveResponse.class);
                if (reserve == null || reserve.getServerData() == null) {
                    view.showError(null);
                    return;
                }
                TrafficPaymentRequest request = new TrafficPaymentRequest(reserve.getServerData(),
                        reserve.getTrackingCode(), mobileNo, ownerName, plate, plan, planDate, date);
                request.setAmount(Long.valueOf(reserve.getLabelAmount()));
                Intent intent = new Intent(TrafficPlanPresenterImpl.this.context, PaymentActivity.class);
                request.putIntoIntent(intent);
                TrafficPlanPresenterImpl.this.context.startActivity(intent);
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (view != null) {
                    view.showError(error == null ? null : error.getErrorMessage());
                }
            }
        });
    }
}
