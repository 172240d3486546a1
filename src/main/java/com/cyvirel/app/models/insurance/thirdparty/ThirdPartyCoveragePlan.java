/*
 * Immutable coverage option holding a numeric id and three strings. It is built either from a
 * delimited server entry through PARSER or from a parcel, and writeToParcel and the Parcel
 * constructor share the order id, title, name, amount.
 */
package com.cyvirel.app.models.insurance.thirdparty;

import android.os.Parcel;
import android.os.Parcelable;

import parsing.DelimitedParser;

public final class ThirdPartyCoveragePlan implements Parcelable {
    public static final Creator<ThirdPartyCoveragePlan> CREATOR = new Creator<ThirdPartyCoveragePlan>() {
        @Override
        public ThirdPartyCoveragePlan createFromParcel(Parcel in) {
            return new ThirdPartyCoveragePlan(in);
        }

        @Override
        public ThirdPartyCoveragePlan[] newArray(int size) {
            return new ThirdPartyCoveragePlan[size];
        }
    };
    // Builds a plan from an "id, name, title, amount" entry split by the given separator.
    public static final DelimitedParser<ThirdPartyCoveragePlan> PARSER = new DelimitedParser<ThirdPartyCoveragePlan>() {
        @Override
        public ThirdPartyCoveragePlan parse(String input, String splitter) {
            if (input == null) return null;
            // The limit of 4 keeps any further separators inside the amount, so
            // "3,Basic,Full,1,000" gives id 3, name Basic, title Full and amount "1,000". The
            // splitter is treated as a regular expression. Fewer than four parts throw
            // ArrayIndexOutOfBoundsException, and a non-numeric id throws NumberFormatException;
            // both propagate to the caller.
            String[] arr = input.split(splitter, 4);
            return new ThirdPartyCoveragePlan(Integer.parseInt(arr[0]), arr[1], arr[2], arr[3]);
        }
    };
    public final long coverageId;
    public final String coverageTitle;
    public final String coverageName;
    public final String coverageAmount;

    /**
     * Parameters come as name then title, matching the entry order, even though the fields are
     * declared title first.
     */
    public ThirdPartyCoveragePlan(long coverageId, String coverageName, String coverageTitle, String coverageAmount) {
        this.coverageId = coverageId;
        this.coverageTitle = coverageTitle;
        this.coverageName = coverageName;
        this.coverageAmount = coverageAmount;
    }

    public ThirdPartyCoveragePlan(Parcel in) {
        coverageId = in.readLong();
        coverageTitle = in.readString();
        coverageName = in.readString();
        coverageAmount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(coverageId);
        dest.writeString(coverageTitle);
        dest.writeString(coverageName);
        dest.writeString(coverageAmount);
    }


}
