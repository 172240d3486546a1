package com.cyvirel.app.mvp.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvirel.app.models.upload.UploadSession;

/**
 * Result of one upload step. It is parcelable so the list survives activity recreation.
 */
public class UploadResultModel implements Parcelable {
    public int uploadType;
    public String filePath;
    public UploadSession session;

    public UploadResultModel(int uploadType, String filePath, UploadSession session) {
        this.uploadType = uploadType;
        this.filePath = filePath;
        this.session = session;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order must match the Parcel constructor: int, string, then session.
        parcel.writeInt(this.uploadType);
        parcel.writeString(this.filePath);
        parcel.writeParcelable(this.session, i);
    }

    public UploadResultModel(Parcel in) {
        this.uploadType = in.readInt();
        this.filePath = in.readString();
        // The UploadSession class loader is passed so the nested parcelable can be created.
        this.session = in.readParcelable(UploadSession.class.getClassLoader());
    }

    public static final Parcelable.Creator<UploadResultModel> CREATOR = new Creator<UploadResultModel>() {
        @Override
        public UploadResultModel createFromParcel(Parcel parcel) {
            return new UploadResultModel(parcel);
        }

        @Override
        public UploadResultModel[] newArray(int i) {
            return new UploadResultModel[i];
        }
    };
}
