package com.cyvirel.app.models.campaign.vote.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

/** The campaign's vote sync data: the campaign id and its vote subjects. */
public final class CampaignsSyncData implements GsonSerialization, Parcelable {

    @SerializedName("cmpid")
    public long campaignId;

    @SerializedName("sbj")
    public SubjectSyncData[] subjects;

    public CampaignsSyncData() {
    }

    CampaignsSyncData(Parcel in) {
        campaignId = in.readLong();
        subjects = in.createTypedArray(SubjectSyncData.CREATOR);
    }

    public long getCampaignId() {
        return campaignId;
    }

    public SubjectSyncData[] getSubjects() {
        return subjects;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(campaignId);
        dest.writeTypedArray(subjects, flags);
    }

    public static final Creator<CampaignsSyncData> CREATOR = new Creator<CampaignsSyncData>() {
        @Override
        public CampaignsSyncData createFromParcel(Parcel source) {
            return new CampaignsSyncData(source);
        }

        @Override
        public CampaignsSyncData[] newArray(int size) {
            return new CampaignsSyncData[size];
        }
    };
}
