/*
 * A parcelable start/end time range with a display text for each end. It can travel in intents or
 * bundles as extra data for a transaction filter. Either time may be null. A presence byte before
 * each long keeps nulls intact through a parcel.
 */
package com.cyvirel.app.models.tran;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvirel.app.activities.transaction.FilterSubTypeExtraData;

public class TimeInterval extends FilterSubTypeExtraData implements Parcelable {

    /**
     * Boxed Longs so that either end can be left unset (null).
     */
    public Long startTime, endTime;
    public String startText, endText;

    public TimeInterval(Long startTime, Long endTime, String startText, String endText) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.startText = startText;
        this.endText = endText;

    }

    public Long getEndTime() {
        return endTime;
    }

    public String getEndText() {
        return endText;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getStartText() {
        return startText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: flag byte plus optional
     * long for startTime, the same for endTime, then startText and endText. For example, startTime
     * null and endTime 500 writes 0, then 1 and 500, then the two strings.
     */
    public TimeInterval(Parcel in) {
        super();
        // A zero flag means no long follows. Reading a long here anyway would shift every later
        // field.
        if (in.readByte() == 0) {
            startTime = null;
        } else {
            startTime = in.readLong();
        }
        if (in.readByte() == 0) {
            endTime = null;
        } else {
            endTime = in.readLong();
        }
        startText = in.readString();
        endText = in.readString();
    }

    /**
     * The flag byte is 1 when a long follows and 0 when the time is null, because Parcel.writeLong
     * cannot store null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (startTime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(startTime);
        }
        if (endTime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(endTime);
        }
        dest.writeString(startText);
        dest.writeString(endText);
    }

    /**
     * Required by the Parcelable contract. The platform uses it to rebuild instances through the
     * Parcel constructor.
     */
    public static final Creator<TimeInterval> CREATOR = new Creator<TimeInterval>() {
        @Override
        public TimeInterval createFromParcel(Parcel in) {
            return new TimeInterval(in);
        }

        @Override
        public TimeInterval[] newArray(int size) {
            return new TimeInterval[size];
        }
    };

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStartText(String startText) {
        this.startText = startText;
    }
}
