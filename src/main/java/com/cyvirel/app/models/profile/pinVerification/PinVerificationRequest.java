/*
 * Holds the input of a PIN verification request: an activity name, two BIN lists and an
 * allShaparakBins flag, serialized under their SerializedName keys. The constructor fixes the
 * request type and title resource, and createExtraData hands on only the activity name, as the
 * extra data's account name.
 */
package com.cyvirel.app.models.profile.pinVerification;

import com.google.gson.annotations.SerializedName;

import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.network.api.ApiExtraData;

import java.util.List;

import api.request.RequestType;

public final class PinVerificationRequest extends AbsRequest {

    @SerializedName("activity_name")
    private String activityName;

    @SerializedName("filter_bin_list")
    private List<String> filterBinList;

    @SerializedName("hub_bin_list")
    private List<String> hubBinList;

    /**
     * A Boolean object, so it stays null until set.
     */
    @SerializedName("is_all_shaparak_bins")
    private Boolean allShaparakBins;

    public PinVerificationRequest() {
        super(RequestType.PinVerification.INSTANCE, StringResourceIds.ap_pin_verification_business_title);
    }

    public List getFilterBinList() {
        return filterBinList;
    }

    public List getHubBinList() {
        return hubBinList;
    }

    public Boolean getAllShaparakBins() {
        return allShaparakBins;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setFilterBinList(List filterBinList) {
        this.filterBinList = filterBinList;
    }

    public void setHubBinList(List hubBinList) {
        this.hubBinList = hubBinList;
    }

    public void setAllShaparakBins(Boolean allShaparakBins) {
        this.allShaparakBins = allShaparakBins;
    }

    @Override
    public ApiExtraData createExtraData() {

        PinVerificationExtraJsonData data = new PinVerificationExtraJsonData();
        // The BIN lists and the allShaparakBins flag are not copied into the extra data.
        data.setAccountName(activityName);

        return data;
    }
}
