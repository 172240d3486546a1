/*
 * Holds a car insurance payment status reply that Gson fills from short JSON keys. The status
 * fields describe the order, and statusData stays raw JSON until a caller reads it. getStatusData
 * turns that raw JSON into one of two StatusData shapes: a payment-difference record, or a set of
 * flags for documents to upload again. The upload shape turns its flags into a list of upload
 * items built from string resources.
 */
package com.cyvirel.app.models.insurance.car;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.mvp.car.UploadFileModel;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;

public final class InsurancePaymentStatus implements GsonSerialization {

    @SerializedName("ar")
    public Long registerCode;

    @SerializedName("cp")
    public String carPlate;

    @SerializedName("st")
    public Long status;

    @SerializedName("stc")
    public String statusCaption;

    /**
     * Kept as an untyped JsonElement so replies can carry differently shaped payloads;
     * getStatusData decodes it later into whichever StatusData type the caller asks for.
     */
    @SerializedName("std")
    public JsonElement statusData;

    @SerializedName("ad")
    public String address;
    @SerializedName("rn")
    public String receiverName;
    @SerializedName("dt")
    public String purchaseDate;
    @SerializedName("lrd")
    public String reciveDate;
    @SerializedName("desc")
    public String extraDescription;

    public String getAddress() {
        return address;
    }

    /**
     * Returns null when no plate string was received; otherwise hands the raw string to
     * Plate.parse, which needs the Context.
     */
    public Plate getCarPlate(Context context) {
        return carPlate == null ? null : Plate.parse(context, carPlate);
    }

    public String getExtraDescription() {
        return extraDescription;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReciveDate() {
        return reciveDate;
    }

    public Long getRegisterCode() {
        return registerCode;
    }

    public Long getStatus() {
        return status;
    }

    public String getStatusCaption() {
        return statusCaption;
    }

    /**
     * Builds a fresh Gson on every call and returns null when statusData is null. Nothing here
     * checks that the requested class matches status, so the caller must pick the right type.
     */
    public <S extends StatusData> S getStatusData(Class<S> cls) {
        return new Gson().fromJson(statusData, cls);
    }

    /**
     * Payload for the payment-difference case: a delivery option, an amount and an opaque server
     * string, all read from the short keys.
     */
    public static class PayDiffStatusData implements StatusData {
        @SerializedName("ds")
        public String deliveryOption;

        @SerializedName("ao")
        public Long amount;

        @SerializedName("sd")
        public String serverData;

        public String getDeliveryOption() {
            return deliveryOption;
        }

        public Long getAmount() {
            return amount;
        }

        public String getServerData() {
            return serverData;
        }
    }

    /**
     * Payload for the re-upload case; each flag is a primitive boolean, so a key missing from the
     * JSON reads as false.
     */
    public static class UploadAgainStatusData implements StatusData {
        @SerializedName("ci")
        public boolean carInsurance;

        @SerializedName("vf")
        public boolean vehcileFrontCard;

        @SerializedName("vb")
        public boolean vehcileBackCard;

        /**
         * Adds one item per true flag in a fixed order with ids 0, 1 and 2. For example, with only
         * vf and vb true, it returns two items with ids 1 and 2. With all flags false, the list is
         * empty, never null.
         */
        public ArrayList<UploadFileModel> buildRemainedUploadArray(Context context) {
            ArrayList<UploadFileModel> uploadFileList = new ArrayList<>();
            if (carInsurance) {
                uploadFileList.add(
                        new UploadFileModel(
                                context.getResources().getString(R.string.title_3rd_part_document_upload),
                                context.getResources().getString(R.string.text_upload_3rdparty_insurance_description),
                                0)
                );
            }


            if (vehcileFrontCard) {
                uploadFileList.add(
                        new UploadFileModel(
                                context.getResources().getString(R.string.upload_vehicle_card_front_title),
                                context.getResources().getString(R.string.upload_vehicle_card_front_desc),
                                1)
                );
            }

            if (vehcileBackCard) {
                uploadFileList.add(
                        new UploadFileModel(
                                context.getResources().getString(R.string.upload_vehicle_card_back_title),
                                context.getResources().getString(R.string.upload_vehicle_card_back_desc),
                                2)
                );
            }

            return uploadFileList;
        }
    }

    /**
     * Marker type that limits getStatusData to the payload classes declared here.
     */
    public interface StatusData extends GsonSerialization {
    }

    /**
     * status is a boxed Long, so compare it with these values by unboxing or with equals(1L), not
     * with ==.
     */
    public static final long PAY_DIFFRENT = 1;
    public static final long UPLOAD_DOCUMENT_AGAIN = 2;
}
