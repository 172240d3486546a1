/*
 * Moves the three fields through a Parcel in a fixed order: type, then token, then session.
 * writeToParcel and the Parcel constructor must keep the same order.
 */
package com.cyvirel.app.mvp.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvirel.app.models.upload.UploadSession;

/**
 * Result of one upload step: the step's type, the uploaded file's token and its session. It is
 * parcelable so the list survives activity recreation.
 */
public class UploadResultModel implements Parcelable {
    public int uploadType;
    public String token;
    public UploadSession session;

    public UploadResultModel(int uploadType, String token, UploadSession session) {
        this.uploadType = uploadType;
        this.token = token;
        this.session = session;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.uploadType);
        parcel.writeString(this.token);
        parcel.writeParcelable(this.session, i);
    }

    public UploadResultModel(Parcel in) {
        this.uploadType = in.readInt();
        this.token = in.readString();
        // UploadSession's class loader is needed to rebuild the parcelable that writeParcelable
        // stored; a null session comes back as null.
        this.session = in.readParcelable(UploadSession.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild each item when a list saved with
     * putParcelableArrayList is read back.
     */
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
