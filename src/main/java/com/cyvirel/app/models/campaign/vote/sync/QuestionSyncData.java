package com.cyvirel.app.models.campaign.vote.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

/** One vote question from the campaign's sync data: its id, type, title and answers. */
public final class QuestionSyncData implements GsonSerialization, Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("typ")
    public int type;

    @SerializedName("ttl")
    public String questionTitle;

    @SerializedName("ans")
    public AnswerSyncData[] answers;

    public QuestionSyncData() {
    }

    QuestionSyncData(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        questionTitle = in.readString();
        answers = in.createTypedArray(AnswerSyncData.CREATOR);
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public AnswerSyncData[] getAnswers() {
        return answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(questionTitle);
        dest.writeTypedArray(answers, flags);
    }

    public static final Creator<QuestionSyncData> CREATOR = new Creator<QuestionSyncData>() {
        @Override
        public QuestionSyncData createFromParcel(Parcel source) {
            return new QuestionSyncData(source);
        }

        @Override
        public QuestionSyncData[] newArray(int size) {
            return new QuestionSyncData[size];
        }
    };
}
