/*
 * Holds the details of one ticket as returned by the ticket-view service: stations, train, wagon,
 * price, passengers and timing fields, filled by Gson from short JSON keys. The object travels
 * between components as a Parcelable. Helper methods turn the raw departure string into a
 * localized date-time text and the expiry from seconds into milliseconds.
 */
package com.cyvirel.app.mvp.raja;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dj.DateFormatter;

import ir.welvotra.android.core.json.GsonSerialization;

import java.util.ArrayList;
import java.util.Calendar;

import com.cyvirel.app.App;

import app.base.LanguageExtensionsKt;

public class RajaTicketViewDetailResponse implements Parcelable, GsonSerialization {

    @SerializedName("tno")
    public String ticketNumber;

    @SerializedName("src")
    public String sourceStation;

    @SerializedName("dst")
    public String destinationStation;

    @SerializedName("mdt")
    public String modifiedDate;

    @SerializedName("mti")
    public String trainId;

    @SerializedName("dgr")
    public String carClass;

    @SerializedName("stn")
    public String stationName;

    @SerializedName("wgn")
    public String wagonName;

    @SerializedName("atm")
    public String arrivalTime;

    @SerializedName("sdt")
    public String departureDateTime;

    @SerializedName("tpr")
    public String totalPrice;

    @SerializedName("psgs")
    public ArrayList<RajaPersonalInfoModel> passengers;

    @SerializedName("ssl")
    public String sessionCode;

    /**
     * Counted in seconds; getExpireTimeMillis converts it to milliseconds for callers.
     */
    @SerializedName("ext")
    public long expireSeconds;

    @SerializedName("acd")
    public String actionCode;

    @SerializedName("wii")
    Integer wagonId;

    /**
     * The read order mirrors writeToParcel field for field, and passengers must be read with
     * RajaPersonalInfoModel.CREATOR because writeTypedList stores them as typed parcelables.
     */
    public RajaTicketViewDetailResponse(Parcel in) {
        ticketNumber = in.readString();
        sourceStation = in.readString();
        destinationStation = in.readString();
        modifiedDate = in.readString();
        trainId = in.readString();
        carClass = in.readString();
        stationName = in.readString();
        wagonName = in.readString();
        arrivalTime = in.readString();
        departureDateTime = in.readString();
        totalPrice = in.readString();
        passengers = in.createTypedArrayList(RajaPersonalInfoModel.CREATOR);
        actionCode = in.readString();
        // readValue restores either null or a boxed Integer, which matches the writeValue call on
        // the writing side.
        wagonId = (Integer) in.readValue(Integer.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketNumber);
        dest.writeString(sourceStation);
        dest.writeString(destinationStation);
        dest.writeString(modifiedDate);
        dest.writeString(trainId);
        dest.writeString(carClass);
        dest.writeString(stationName);
        dest.writeString(wagonName);
        dest.writeString(arrivalTime);
        dest.writeString(departureDateTime);
        dest.writeString(totalPrice);
        dest.writeTypedList(passengers);
        dest.writeString(actionCode);
        // wagonId is written as a value, so a null id survives the round trip.
        dest.writeValue(wagonId);

    }

    public static final Creator<RajaTicketViewDetailResponse> CREATOR = new Creator<RajaTicketViewDetailResponse>() {
        @Override
        public RajaTicketViewDetailResponse createFromParcel(Parcel in) {
            return new RajaTicketViewDetailResponse(in);
        }

        @Override
        public RajaTicketViewDetailResponse[] newArray(int size) {
            return new RajaTicketViewDetailResponse[size];
        }
    };

    /**
     * Expects the compact pattern of four-digit year, then month, day, hour, minute and second
     * with no separators, as used by departureDateTime.
     */
    public final Calendar parseDateTime(String obj) {
        return DateFormatter.parse("yyyyMMddHHmmss", obj);
    }

    public String getFormattedDepartureDateTime(Context context) {
        Calendar tmp = parseDateTime(this.departureDateTime);
        // When the parser returns no Calendar, callers get an empty string instead of a formatted
        // date.
        if (tmp == null)
            return "";
        // The date is rendered in Persian style when the app's current language is Persian, and in
        // the other style otherwise.
        return DateFormatter.formatDateTime(context, tmp.getTime(),
                LanguageExtensionsKt.isPersian(App.lang()), false, false);
    }

    public long getExpireTimeMillis() {
        // The multiplication is done in long arithmetic, so large values do not overflow an int;
        // for example, 900 seconds gives 900000 milliseconds.
        return this.expireSeconds * 1000;
    }

    public String getModifiedDate() {
        return this.modifiedDate;
    }
    public String getTrainId() {
        return this.trainId;
    }
}
