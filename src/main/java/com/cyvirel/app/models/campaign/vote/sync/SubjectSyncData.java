package com.cyvirel.app.models.campaign.vote.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

/** One vote subject from the campaign's sync data: its id, title and questions. */
public final class SubjectSyncData implements GsonSerialization, Parcelable {

    @SerializedName("sid")
    public long id;

    @SerializedName("ttl")
    public String title;

    @SerializedName("qst")
    public QuestionSyncData[] questions;

    public SubjectSyncData() {
    }

    SubjectSyncData(Parcel in) {
        id = in.readLong();
        title = in.readString();
        questions = in.createTypedArray(QuestionSyncData.CREATOR);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public QuestionSyncData[] getQuestions() {
        return questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeTypedArray(questions, flags);
    }

    public static final Creator<SubjectSyncData> CREATOR = new Creator<SubjectSyncData>() {
        @Override
        public SubjectSyncData createFromParcel(Parcel source) {
            return new SubjectSyncData(source);
        }

        @Override
        public SubjectSyncData[] newArray(int size) {
            return new SubjectSyncData[size];
        }
    };
}
