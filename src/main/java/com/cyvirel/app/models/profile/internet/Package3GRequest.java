/*
 * Request model for buying a package for a mobile number, extending AbsMobileRequest with
 * Gson-mapped fields. These are the product list, the selected product, a SIM id, a notification
 * package code, an amount description and a deep-link depth. createExtraData copies the SIM id,
 * product code, mobile number, operator code and server data into a RequestExtraData. Its toJson
 * adds these under short keys to the base extra-data JSON. getDisplayName switches to a
 * no-internet title when the selected product has no volume.
 */
package com.cyvirel.app.models.profile.internet;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.models.profile.base.AbsMobileRequest;

import app.resources3.StringResourceIds;

import ir.welvotra.android.core.network.api.ApiExtraData;
import ir.welvotra.android.galrador.domain.model.Package3gProduct;
import ir.welvotra.android.galrador.domain.model.PackageProductList;

import api.request.RequestType;
import app.lifecycle.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class Package3GRequest extends AbsMobileRequest {
    @SerializedName("products")
    private PackageProductList products;

    @SerializedName("selected_product")
    private Package3gProduct selectedProduct;

    @SerializedName("sim_id")
    private int simId;

    @SerializedName("notification_package_code")
    Integer notificationPackageCode;

    @SerializedName("amount_description")
    private String amountDescription;

    /**
     * Defaults to 1 until setDeepLinkDepth changes it.
     */
    @SerializedName("deepLink_depth")
    private int deepLinkDepth = 1;

    public Package3GRequest() {
        // Fixes the request type and the default title resource that the base getDisplayName falls
        // back on.
        super(RequestType.DradeTiaPackage.INSTANCE, StringResourceIds.title_3g_package);
    }

    @Override
    public ApiExtraData createExtraData() {
        // A selected product and a mobile operator must be set before this runs, because getCode
        // is called on both directly.
        RequestExtraData data = new RequestExtraData();
        data.simId = getSimId();
        data.productCode = getSelectedProduct().getCode();
        data.mobileNumber = getMobileNumber();
        data.operatorCode = getMobileOperator().getCode();
        data.description = getServerData();
        return data;
    }

    public String getAmountDescription() {
        return amountDescription;
    }

    public int getDeepLinkDepth() {
        return deepLinkDepth;
    }

    public Integer getNotificationPackageCode() {
        return notificationPackageCode;
    }

    public PackageProductList getProducts() {
        return products;
    }

    public Package3gProduct getSelectedProduct() {
        return selectedProduct;
    }

    public int getSimId() {
        return simId;
    }

    public void setAmountDescription(String amountDescription) {
        this.amountDescription = amountDescription;
    }

    public void setDeepLinkDepth(int deepLinkDepth) {
        this.deepLinkDepth = deepLinkDepth;
    }

    @Override
    public String getDisplayName(Context context) {
        // With no product chosen yet, the base title is kept.
        if (selectedProduct == null) {
            return super.getDisplayName(context);
        }
        // A volume that is empty or exactly "0" gives the no-internet title. For example, volume
        // "0" selects it, while "500" falls through to the base title.
        if (TextUtils.isEmpty(selectedProduct.getVolume()) || TextUtils.equals("0", selectedProduct.getVolume())) {
            return context.getString(StringResourceIds.title_3g_package_no_internet);
        }
        return super.getDisplayName(context);
    }

    public void setNotificationPackageCode(Integer notificationPackageCode) {
        this.notificationPackageCode = notificationPackageCode;
    }

    public void setProducts(PackageProductList products) {
        this.products = products;
    }

    public void setSelectedProduct(Package3gProduct product) {
        selectedProduct = product;
    }

    public void setSimId(int simId) {
        this.simId = simId;
    }

    public static class RequestExtraData extends ApiExtraData {
        public int simId;

        public String productCode;

        public String mobileNumber;

        public int operatorCode;

        public String description;

        /**
         * Private, so instances are created only inside Package3GRequest, through createExtraData.
         */
        private RequestExtraData() {
        }

        @Override
        public JSONObject toJson() {
            // Starts from the base class JSON so its entries are kept, and the five fields below
            // are added beside them.
            JSONObject rootObj = super.toJson();
            // If any put throws, the exception is logged and the object is returned holding only
            // the keys written before the failure.
            try {
                rootObj.put("sm", simId);
                rootObj.put("pc", productCode);
                rootObj.put("mo", mobileNumber);
                rootObj.put("op", operatorCode);
                rootObj.put("sd", description);
            } catch (JSONException e) {
                Logger2.logException(e);
            }

            return rootObj;
        }
    }
}
