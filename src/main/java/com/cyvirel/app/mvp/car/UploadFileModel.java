package com.cyvirel.app.mvp.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One upload step of an upload flow (the plate binding's vehicle card sides, the third-party
 * insurance's documents): its title, its description and the document's type, sent with the
 * uploaded file (UploadResultModel.uploadType).
 */
public class UploadFileModel implements Parcelable {
    public String title;
    public String description;
    public int uploadType;

    public UploadFileModel(String title, String description, int uploadType) {
        this.title = title;
        this.description = description;
        this.uploadType = uploadType;
    }

    public UploadFileModel(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.uploadType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeInt(uploadType);
    }

    public static final Parcelable.Creator<UploadFileModel> CREATOR = new Parcelable.Creator<UploadFileModel>() {
        @Override
        public UploadFileModel createFromParcel(Parcel parcel) {
            return new UploadFileModel(parcel);
        }

        @Override
        public UploadFileModel[] newArray(int size) {
            return new UploadFileModel[size];
        }
    };
}
