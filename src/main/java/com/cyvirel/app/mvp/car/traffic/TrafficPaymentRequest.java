/*
 * Carries a traffic plan purchase. Both constructors register PurchaseTrafficPlan with the
 * buy_traffic_plan title, which getDisplayName also returns. createExtraData copies
 * serverReserveData into a TrafficPaymentRequestData that Gson writes under "sd". getSummery
 * builds a three-line text from the plan, the selected date, the plate and the mobile number, and
 * TrafficPlanReport reads the same getters for its title, header and rows.
 */
package com.cyvirel.app.mvp.car.traffic;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.App;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import com.cyvirel.app.models.profile.insurance.Plate;
import api.request.RequestType;
import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.network.api.ApiExtraData;

import app.text.StringUtils;
import app.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * Purchase request for a traffic plan under RequestType.PurchaseTrafficPlan. Only serverReserveData
 * is sent. The other fields feed summaries and reports.
 */
public class TrafficPaymentRequest extends AbsRequest {

    public String serverReserveData;
    public String trackingCode;
    public String mobileNO;
    public String mobileOwnerName;
    public String planDate;
    public Plate selectedPlate;
    public TrafficPlanModel trafficPlanModel;
    public Calendar selectedPlanCalendar;

    /**
     * For the parser (RequestParser reads the request back with Gson): without it the transient
     * sub op code's initializer never runs and is left null. Every field is left null.
     */
    public TrafficPaymentRequest() {
        super(RequestType.PurchaseTrafficPlan.INSTANCE, R.string.buy_traffic_plan);
    }

    /**
     * The parameter order differs from the field order: trackingCode is second, planDate seventh
     * and selectedPlanCalendar last. Several parameters are Strings, so a swapped argument
     * compiles without error.
     */
    public TrafficPaymentRequest(String serverReserveData, String trackingCode, String mobileNO, String mobileOwnerName, Plate selectedPlate, TrafficPlanModel trafficPlanModel, String planDate, Calendar selectedPlanCalendar) {
        super(RequestType.PurchaseTrafficPlan.INSTANCE, R.string.buy_traffic_plan);
        this.serverReserveData = serverReserveData;
        this.mobileNO = mobileNO;
        this.mobileOwnerName = mobileOwnerName;
        this.planDate = planDate;
        this.selectedPlate = selectedPlate;
        this.trafficPlanModel = trafficPlanModel;
        this.selectedPlanCalendar = selectedPlanCalendar;
        this.trackingCode = trackingCode;
    }

    /**
     * This class is not static, so each instance holds a hidden reference to the request that
     * encloses it.
     */
    private class TrafficPaymentRequestData extends ApiExtraData {
        @SerializedName("sd")
        public String serverData;

        // The body is sent through toJson: the Gson form of these fields.
        @Override
        public JSONObject toJson() {
            try {
                return new JSONObject(Json.toJson(this));
            } catch (JSONException e) {
                return super.toJson();
            }
        }
    }

    @Override
    public String getDisplayName(Context context) {
        return context.getString(R.string.buy_traffic_plan);
    }

    @Override
    public ApiExtraData createExtraData() {
        // Builds a new wrapper on each call that copies serverReserveData as it is now; a null
        // value is copied as null.
        TrafficPaymentRequestData req = new TrafficPaymentRequestData();
        req.serverData = serverReserveData;
        return req;
    }

    public String getMobileNO() {
        return mobileNO;
    }

    public String getMobileOwnerName() {
        return mobileOwnerName;
    }

    /**
     * Produces three lines. The first is the plan text, the comma string and the date: plan text
     * P, comma text C and date D give "PC D". The second is "plate label: plate" and the third is
     * "mobile label: number". The date style follows whether the language is "fa".
     * trafficPlanModel, selectedPlanCalendar and selectedPlate must be non-null, or this throws.
     */
    public String getSummery(Context context) {
        return StringUtils.joinSkipEmpty("\n", new Object[]{
                String.format(Locale.US, "%s%s %s", trafficPlanModel.displayText(), context.getString(R.string.comma),
                        DateUtils.formatDatePart(selectedPlanCalendar.getTime(), App.getLanguageManager().getCurrentLanguage().equals("fa"))
                ),
                String.format(Locale.US, "%s: %s", context.getString(R.string.plate_no), selectedPlate.getDisplayText()),
                String.format(Locale.US, "%s: %s", context.getString(R.string.mobile_no), mobileNO)
        });
    }

    public Calendar getSelectedPlanCalendar() {
        return selectedPlanCalendar;
    }

    public Plate getSelectedPlate() {
        return selectedPlate;
    }

    public TrafficPlanModel getTrafficPlanModel() {
        return trafficPlanModel;
    }

    public String getTrackingCode() {
        return trackingCode;
    }
}
