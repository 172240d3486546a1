package com.cyvirel.app.models.campaign.vote.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

/** One answer of a vote question from the campaign's sync data: its id, row number and text. */
public final class AnswerSyncData implements GsonSerialization, Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("row")
    public int row;

    @SerializedName("txt")
    public String text;

    public AnswerSyncData() {
    }

    AnswerSyncData(Parcel in) {
        id = in.readInt();
        row = in.readInt();
        text = in.readString();
    }

    public int getId() {
        return id;
    }

    public int getRow() {
        return row;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(row);
        dest.writeString(text);
    }

    public static final Creator<AnswerSyncData> CREATOR = new Creator<AnswerSyncData>() {
        @Override
        public AnswerSyncData createFromParcel(Parcel source) {
            return new AnswerSyncData(source);
        }

        @Override
        public AnswerSyncData[] newArray(int size) {
            return new AnswerSyncData[size];
        }
    };
}
