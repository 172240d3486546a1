package com.cyvirel.app.models.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvirel.app.internal.GsonSerialization;

/**
 * One resumable upload: the local file, what it is for (content type, upload and type codes) and
 * what the server gave back for it (upload id, token, server info and the URL to send parts to).
 */
public class UploadSession implements GsonSerialization, Parcelable {
    public String filePath;
    public long fileSize;
    public long contentLength;
    public int uploadType;
    public String typeCode;
    public String contentType;
    public String description;
    public Integer businessId;
    public String uploadId;
    public String uploadToken;
    public String serverInfo;
    public String uploadUrl;

    public UploadSession() {
    }

    public UploadSession(String contentType) {
        this.contentType = contentType;
    }

    protected UploadSession(Parcel in) {
        filePath = in.readString();
        fileSize = in.readLong();
        contentLength = in.readLong();
        uploadType = in.readInt();
        typeCode = in.readString();
        contentType = in.readString();
        description = in.readString();
        businessId = (Integer) in.readValue(Integer.class.getClassLoader());
        uploadId = in.readString();
        uploadToken = in.readString();
        serverInfo = in.readString();
        uploadUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeLong(contentLength);
        dest.writeInt(uploadType);
        dest.writeString(typeCode);
        dest.writeString(contentType);
        dest.writeString(description);
        dest.writeValue(businessId);
        dest.writeString(uploadId);
        dest.writeString(uploadToken);
        dest.writeString(serverInfo);
        dest.writeString(uploadUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadSession> CREATOR = new Creator<UploadSession>() {
        @Override
        public UploadSession createFromParcel(Parcel in) {
            return new UploadSession(in);
        }

        @Override
        public UploadSession[] newArray(int size) {
            return new UploadSession[size];
        }
    };
}
