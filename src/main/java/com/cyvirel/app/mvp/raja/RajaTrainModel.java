/*
 * Describes one train and wagon option returned by a search, filled by Gson from short JSON keys
 * and passed between components as a Parcelable. Besides plain getters, it derives whether the
 * option can be bought and builds display and millisecond forms of departureDateTime. That string
 * holds year, month, day, hour, minute and second digits with no separators. Each date helper
 * reads it independently, and the helpers handle a missing or unparsable value in different ways:
 * a placeholder text, -1, or 0.
 */
package com.cyvirel.app.mvp.raja;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dj.DateFormatter;

import ir.welvotra.android.core.json.GsonSerialization;

import java.util.Calendar;
import java.util.Locale;

import com.cyvirel.app.App;

import app.base.LanguageExtensionsKt;

public class RajaTrainModel implements GsonSerialization, Parcelable {
    @SerializedName("tri")
    private long trainId;

    @SerializedName("wgi")
    private long wagonGroupId;

    @SerializedName("wgn")
    private String wagonGroupName;

    @SerializedName("edt")
    private String departureDateTime;

    @SerializedName("cst")
    private String startStation;

    @SerializedName("fpc")
    private String fareClass;

    /**
     * isNotPurchasable reads this value, and any count of zero or below counts as sold out.
     */
    @SerializedName("cout")
    private int availableSeats;

    @SerializedName("codt")
    private boolean canOrderDeparture;

    @SerializedName("mdi")
    private boolean isMixedDisplay;

    @SerializedName("svd")
    private String serviceDate;

    @SerializedName("icop")
    private boolean isSpecialOffer;

    @SerializedName("copc")
    private int copyCount;

    @SerializedName("wii")
    private int wagonIndex;

    @SerializedName("dsc")
    private String description;

    @SerializedName("dwi")
    private int departureWagonId;

    @SerializedName("wfn")
    public String wagonFareName;

    @SerializedName("wfi")
    public int wagonFareId;

    @SerializedName("wcn")
    public String wagonClassName;

    @SerializedName("dsbl")
    private boolean isDisabled;

    @SerializedName("dsblr")
    private String disableReason;

    @SerializedName("btw")
    private boolean isBtw;

    public long getTrainId() {
        return trainId;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getFareClass() {
        return fareClass;
    }

    public int getAvailableSeats() {
        return availableSeats;
    }

    public boolean canOrderDeparture() {
        return canOrderDeparture;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public boolean isSpecialOffer() {
        return isSpecialOffer;
    }

    public int getCopyCount() {
        return copyCount;
    }

    public int getWagonIndex() {
        return wagonIndex;
    }

    /** A train that can't be bought: disabled, or no free seat left. */
    public boolean isNotPurchasable() {
        // For example, 3 free seats with isDisabled true gives true, and 0 seats with isDisabled
        // false also gives true.
        return isDisabled || availableSeats <= 0;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public String getDisableReason() {
        return disableReason;
    }

    public boolean isMixedDisplay() {
        return isMixedDisplay;
    }

    public String getWagonGroupName() {
        return wagonGroupName;
    }

    public boolean isBtw() {
        return isBtw;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A no-argument constructor, so Gson and other code can create an empty instance and fill the
     * fields afterwards.
     */
    public RajaTrainModel() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Each boolean comes back
     * from a single byte; since the writer stores only 1 or 0, the "!= 0" and "== 1" checks give
     * the same result.
     */
    public RajaTrainModel(Parcel in) {
        trainId = in.readLong();
        wagonGroupId = in.readLong();
        wagonGroupName = in.readString();
        departureDateTime = in.readString();
        startStation = in.readString();
        fareClass = in.readString();
        availableSeats = in.readInt();
        canOrderDeparture = in.readByte() != 0;
        isMixedDisplay = in.readByte() != 0;
        serviceDate = in.readString();
        isSpecialOffer = in.readByte() != 0;
        copyCount = in.readInt();
        wagonIndex = in.readInt();
        description = in.readString();
        isDisabled = in.readByte() == 1;
        disableReason = in.readString();
        isBtw = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(trainId);
        dest.writeLong(wagonGroupId);
        dest.writeString(wagonGroupName);
        dest.writeString(departureDateTime);
        dest.writeString(startStation);
        dest.writeString(fareClass);
        dest.writeInt(availableSeats);
        dest.writeByte((byte) (canOrderDeparture ? 1 : 0));
        dest.writeByte((byte) (isMixedDisplay ? 1 : 0));
        dest.writeString(serviceDate);
        dest.writeByte((byte) (isSpecialOffer ? 1 : 0));
        dest.writeInt(copyCount);
        dest.writeInt(wagonIndex);
        dest.writeString(description);
        dest.writeByte((byte) (isDisabled ? 1 : 0));
        dest.writeString(disableReason);
        dest.writeByte((byte) (isBtw ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFormattedDepartureDate() {
        // A null value gives the literal placeholder "unParsable" rather than an exception.
        if (departureDateTime == null) return "unParsable";
        boolean isPersian = LanguageExtensionsKt.isPersian(App.lang());
        // Only the date part is kept; the time is fixed at noon
        Calendar calendar = DateFormatter.parse("yyyyMMddHHmmss",departureDateTime.substring(0, 8) + "120000");
        if (calendar == null)
            return "unParsable";
        else
            return String.format(Locale.US, "%s %s",
                    DateFormatter.formatDayName(calendar.getTime(), isPersian),
                    DateFormatter.formatDate(calendar.getTime(), isPersian));

    }

    public long getDepartureTimeMillis() {
        // Returns -1 when parsing gives no Calendar, whereas getDepartureTimestamp returns 0 in
        // the same case.
        Calendar calendar = DateFormatter.parse("yyyyMMddHHmmss", departureDateTime);
        if (calendar == null) {
            return -1;
        }
        return calendar.getTimeInMillis();
    }

    public String getDepartureTime() {
        if (departureDateTime == null) return "unParsable";
        // Characters 8 to 11 are the hour and minute digits; for a value ending in "083000" this
        // gives "0830", which becomes "08:30". The string must have at least 12 characters.
        String time = departureDateTime.substring(8, 12);
        return String.format(Locale.getDefault(), "%s", time.substring(0, 2)) + ":" +
                String.format(Locale.getDefault(), "%s", time.substring(2, 4));
    }

    public Long getDepartureTimestamp() {
        Calendar date = DateFormatter.parse("yyyyMMddHHmmss",this.departureDateTime);
        // Never returns null: an unparsable value becomes 0L.
        return (date != null) ? date.getTimeInMillis() : 0L;

    }

    public static final Creator<RajaTrainModel> CREATOR = new Creator<RajaTrainModel>() {
        @Override
        public RajaTrainModel createFromParcel(Parcel in) {
            return new RajaTrainModel(in);
        }

        @Override
        public RajaTrainModel[] newArray(int size) {
            return new RajaTrainModel[size];
        }
    };
}
