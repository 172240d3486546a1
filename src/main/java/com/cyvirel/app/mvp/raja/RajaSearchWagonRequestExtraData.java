/*
 * Holds one train search, sent both as a JSON request body and as a Parcelable between screens.
 * The non-transient fields are the request: station codes, move and return dates as yyyyMMdd text,
 * seat count, ticket-type code and the coupe flag. The transient fields keep the same trip as
 * station models, Date objects and a TicketType for the UI. create fills both sets, and the date
 * setters and the previous/next-day steps rewrite each Date together with its text so the two stay
 * in step. The can… checks give the same answer as the matching step methods, so buttons can be
 * enabled before stepping.
 */
package com.cyvirel.app.mvp.raja;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.mvp.raja.model.TrainStationModel;
import com.cyvirel.app.utils.CalendarDateUtils;

import com.cyvirel.app.App;
import app.base.LanguageExtensionsKt;
import dj.DateFormatter;
import app.logging.AppLogger;

import com.dorlerio.aspardproject.app.R;

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RajaSearchWagonRequestExtraData extends BaseRequestExtraData implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<RajaSearchWagonRequestExtraData> CREATOR = new Parcelable.Creator<RajaSearchWagonRequestExtraData>() {
        @Override
        public RajaSearchWagonRequestExtraData createFromParcel(Parcel source) {
            return new RajaSearchWagonRequestExtraData(source);
        }

        @Override
        public RajaSearchWagonRequestExtraData[] newArray(int size) {
            return new RajaSearchWagonRequestExtraData[size];
        }
    };
    /**
     * The JSON keys come from the annotations; the Java field names never reach the request.
     */
    @SerializedName(value = "ssn")
    String sourceStationCode;
    @SerializedName(value = "dsn")
    @Nullable
    String destinationStationCode;
    @SerializedName(value = "ddt")
    String moveDateText;
    @SerializedName(value = "rdt")
    @Nullable
    String returnDateText;
    @SerializedName(value = "sct")
    int seatCount;
    @SerializedName(value = "stp")
    int ticketTypeCode;
    @SerializedName(value = "recp")
    public boolean reserveCoupe;
    /**
     * Transient fields are skipped by Gson, so they travel only through the Parcel.
     */
    public transient TrainStationModel destinationStation;
    public transient TrainStationModel originStation;
    public transient Date moveDate;
    public transient Date returnDate;
    public transient TicketType ticketType;

    /**
     * Steps back one day only while now is before the move instant; the text is rebuilt as
     * yyyyMMdd from the new date. If parsing throws, the error is logged, neither field changes,
     * and true is still returned.
     */
    public boolean decrementMoveDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(moveDate);
        Calendar currentCalendar = Calendar.getInstance();
        if (currentCalendar.before(calendar)) {
            calendar.add(Calendar.DATE, -1);
            SimpleDateFormat gregorianDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
            try {
                moveDateText = DateFormatter.format("yyyyMMdd", gregorianDateFormat.parse(String.valueOf(calendar.getTime())));
                moveDate = calendar.getTime();
            } catch (ParseException e) {
                AppLogger.logException(e);
            }
            return true;
        }
        return false;
    }

    public boolean decrementReturnDate() {
        // Steps back only while the move day is strictly before the return day. Example: move on
        // the 10th, return on the 11th moves the return to the 10th; a second call returns false.
        if (CalendarDateUtils.isBeforeIgnoringTime(moveDate, returnDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(returnDate);
            calendar.add(Calendar.DATE, -1);
            SimpleDateFormat gregorianDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
            try {
                returnDateText = DateFormatter.format("yyyyMMdd", gregorianDateFormat.parse(String.valueOf(calendar.getTime())));
                returnDate = calendar.getTime();
            } catch (ParseException e) {
                AppLogger.logException(e);
            }
            return true;
        }
        return false;
    }

    /** Whether decrementMoveDate would move the trip: the move day is still ahead. */
    public boolean canMovePreviousDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(moveDate);
        return Calendar.getInstance().before(calendar);
    }

    /** Whether decrementReturnDate would move the return: it is still after the move day. */
    public boolean canMoveReturnPreviousDay() {
        return CalendarDateUtils.isBeforeIgnoringTime(moveDate, returnDate);
    }

    /** Whether incrementMoveDate would move the trip: no return day, or the move day is before it. */
    public boolean canMoveNextDay() {
        return returnDate == null || CalendarDateUtils.isAfterIgnoringTime(returnDate, moveDate);
    }

    /** Whether incrementReturnDate would move the return: a return day has no upper limit. */
    public boolean canMoveReturnNextDay() {
        return returnDate != null;
    }

    /** The way back as a trip of its own: the stations swapped, leaving on the return day. */
    public RajaSearchWagonRequestExtraData returnLeg() {
        // The return date becomes the move date and there is no return date, so the result is a
        // one-way search.
        return create(destinationStation, originStation, returnDate, null, seatCount, ticketType, reserveCoupe);
    }

    /**
     * Instances come only from create or the Parcel constructor.
     */
    private RajaSearchWagonRequestExtraData() {
        //no instance from outside
    }

    public TrainStationModel getDestinationStation() {
        return destinationStation;
    }

    public String formatMoveDate() {
        return DateFormatter.formatDate(
                moveDate,
                LanguageExtensionsKt.isPersian(App.lang())
        );
    }

    public String formatReturnDate() {
        return DateFormatter.formatDate(
                returnDate,
                LanguageExtensionsKt.isPersian(App.lang())
        );
    }

    public Date getMoveDate() {
        return moveDate;
    }

    public Date getReturnDate() {
        return returnDate;
    }

    public TrainStationModel getOriginStation() {
        return originStation;
    }

    /**
     * Builds "<capacity label with seatCount>- <ticket title>" and adds "- <coupe text>" when a
     * coupe is reserved. ticketType must be set.
     */
    public String buildDescription(Context context) {
        String description = "";
        description = description + String.format(
                Locale.getDefault(),
                context.getString(R.string.ap_tourism_train_capacity_label),
                seatCount
        );

        description = description + "- ";
        description = description + ticketType.getTitle();

        if (reserveCoupe) {
            description = description + "- ";
            description = description + context.getString(R.string.ap_tourism_reserve_coupe_text);
        }
        return description;
    }

    public boolean incrementMoveDate() {
        // Refused when a return date exists and is not after the move day. Example: move on the
        // 10th, return on the 12th steps to the 11th, then the 12th; the next call returns false.
        if (returnDate != null &&
                !CalendarDateUtils.isAfterIgnoringTime(returnDate, moveDate)) {
            return false;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(moveDate);
            calendar.add(Calendar.DATE, 1);
            SimpleDateFormat gregorianDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
            try {
                moveDateText = DateFormatter.format("yyyyMMdd", gregorianDateFormat.parse(String.valueOf(calendar.getTime())));
                moveDate = calendar.getTime();
            } catch (ParseException e) {
                AppLogger.logException(e);
            }
            return true;
        }
    }

    /**
     * Has no upper limit and always returns true; returnDate must not be null.
     */
    public boolean incrementReturnDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(returnDate);
        calendar.add(Calendar.DATE, 1);
        SimpleDateFormat gregorianDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        try {
            returnDateText = DateFormatter.format("yyyyMMdd", gregorianDateFormat.parse(String.valueOf(calendar.getTime())));
            returnDate = calendar.getTime();
        } catch (ParseException e) {
            AppLogger.logException(e);
        }
        return true;
    }

    /**
     * Updates the text and the Date together; if formatting or parsing fails, including for a null
     * date, the error is logged and both keep their old values.
     */
    public void setMoveDate(Date date) {
        SimpleDateFormat gregorianDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        try {
            moveDateText = DateFormatter.format("yyyyMMdd", gregorianDateFormat.parse(String.valueOf(date)));
            this.moveDate = date;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void setReturnDate(Date date) {
        SimpleDateFormat gregorianDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        try {
            returnDateText = DateFormatter.format("yyyyMMdd", gregorianDateFormat.parse(String.valueOf(date)));
            this.returnDate = date;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * moveDate is required, returnDate may be null for one-way, station ids become the string
     * codes, and passengerCount becomes seatCount.
     */
    public static RajaSearchWagonRequestExtraData create(TrainStationModel fromTrainStationModel,
                                                         TrainStationModel toTrainStationModel,
                                                         Date moveDate,
                                                         Date returnDate,
                                                         int passengerCount, TicketType ticketType,
                                                         boolean reserveCoupe) {
        String moveDateText = DateFormatter.format(
                "yyyyMMdd",
                moveDate
        );
        String returnDateText = null;
        if (returnDate != null) {
            returnDateText = DateFormatter.format(
                    "yyyyMMdd",
                    returnDate
            );
        }
        RajaSearchWagonRequestExtraData requestExtraData = new RajaSearchWagonRequestExtraData();
        requestExtraData.sourceStationCode = String.valueOf(fromTrainStationModel.getId());
        requestExtraData.destinationStationCode = String.valueOf(toTrainStationModel.getId());
        requestExtraData.seatCount = passengerCount;
        requestExtraData.ticketTypeCode = ticketType.getCode();
        requestExtraData.ticketType = ticketType;
        requestExtraData.reserveCoupe = reserveCoupe;
        requestExtraData.moveDateText = String.valueOf(moveDateText);
        requestExtraData.returnDateText = returnDateText;
        requestExtraData.returnDate = returnDate;
        requestExtraData.moveDate = moveDate;
        requestExtraData.destinationStation = toTrainStationModel;
        requestExtraData.originStation = fromTrainStationModel;
        return requestExtraData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Shows only the station codes and the move-date text.
     */
    @Override
    public String toString() {
        return sourceStationCode + " " + destinationStationCode + " " + moveDateText;
    }

    /**
     * The write order must match the Parcel constructor field by field. moveDate must be non-null,
     * and a missing returnDate is written as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.originStation, flags);
        dest.writeParcelable(this.destinationStation, flags);
        dest.writeParcelable(this.ticketType, flags);
        dest.writeString(this.sourceStationCode);
        dest.writeString(this.destinationStationCode);
        dest.writeString(this.moveDateText);
        dest.writeString(this.returnDateText);
        dest.writeInt(this.seatCount);
        dest.writeInt(this.ticketTypeCode);
        dest.writeByte(this.reserveCoupe ? (byte) 1 : (byte) 0);
        dest.writeLong(this.moveDate.getTime());
        if (this.returnDate == null) {
            dest.writeLong(-1L);
        } else {
            dest.writeLong(this.returnDate.getTime());
        }
    }

    public RajaSearchWagonRequestExtraData(Parcel in) {
        this.originStation = in.readParcelable(TrainStationModel.class.getClassLoader());
        this.destinationStation = in.readParcelable(TrainStationModel.class.getClassLoader());
        this.ticketType = in.readParcelable(TicketType.class.getClassLoader());
        this.sourceStationCode = in.readString();
        this.destinationStationCode = in.readString();
        this.moveDateText = in.readString();
        this.returnDateText = in.readString();
        this.seatCount = in.readInt();
        this.ticketTypeCode = in.readInt();
        this.reserveCoupe = in.readByte() != 0;
        this.moveDate = new Date(in.readLong());
        long tmpReturnDate = in.readLong();
        // Only a positive value is taken as a return date, so the -1 written for one-way leaves
        // returnDate null.
        if (tmpReturnDate > 0) {
            this.returnDate = new Date(tmpReturnDate);
        }
    }
}
