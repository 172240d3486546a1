/*
 * Reports the outcome of one sync operation as a parcelable value: a success flag, the optional
 * SyncData involved, an optional error message and an optional dirty flag. writeToParcel and the
 * Parcel constructor must agree on field order (isSuccess as a byte, syncData as a nested
 * parcelable, errorMessage, then isDirty), and CREATOR is how Android rebuilds instances from that
 * stream. Equality and hashing cover all four fields, delegating to SyncData's own equals and
 * hashCode for the nested value.
 */
package ir.welvotra.android.core.legacy.sync;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SyncDataResult implements Parcelable {
    public static final SyncDataResultCreator CREATOR = new SyncDataResultCreator(null);
    public final String errorMessage;
    public final Boolean isDirty;
    /**
     * Only this flag is a primitive; the other three fields may be null.
     */
    public final boolean isSuccess;
    public final SyncData syncData;

    public static final class SyncDataResultCreator implements Parcelable.Creator<SyncDataResult> {
        public SyncDataResultCreator() {
        }

        public /* synthetic */ SyncDataResultCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public SyncDataResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SyncDataResult(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SyncDataResult[] newArray(int size) {
            return new SyncDataResult[size];
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncDataResult)) {
            return false;
        }
        SyncDataResult syncDataResult = (SyncDataResult) other;
        // The primitive flag is compared first, before the nested object and the strings.
        if (this.isSuccess != syncDataResult.isSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syncData, syncDataResult.syncData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, syncDataResult.errorMessage)) {
            return false;
        }
        return Intrinsics.areEqual(this.isDirty, syncDataResult.isDirty);
    }

    @Override
    public int hashCode() {
        // Maps the flag to 1 or 0; for example a successful result with every other field null
        // hashes to 1 * 31 = 31, then 31 * 31 = 961, then 961 * 31 = 29791, plus 0.
        int successHash = this.isSuccess ? 1 : 0;
        int hash = successHash * 31;
        SyncData syncData = this.syncData;
        int hashCode = (hash + (syncData == null ? 0 : syncData.hashCode())) * 31;
        String errorMessage = this.errorMessage;
        int hashCode2 = (hashCode + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        Boolean isDirty = this.isDirty;
        return hashCode2 + (isDirty != null ? isDirty.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SyncDataResult(isSuccess=" + this.isSuccess + ", syncData=" + this.syncData + ", errorMessage=" + this.errorMessage + ", isDirty=" + this.isDirty + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The flag travels as a single byte, 1 for success and 0 otherwise.
        parcel.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name followed by SyncData's own fields, or a null
        // marker, so a missing syncData round-trips as null.
        parcel.writeParcelable(this.syncData, flags);
        parcel.writeString(this.errorMessage);
        parcel.writeValue(this.isDirty);
    }

    public SyncDataResult(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        byte readByte = parcel.readByte();
        boolean success = true;
        // All four reads happen before any decoding, in the order writeToParcel wrote them;
        // passing SyncData's class loader lets the parcel resolve SyncData.CREATOR.
        Parcelable readParcelable = parcel.readParcelable(SyncData.class.getClassLoader());
        String readString = parcel.readString();
        Object readValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        // Any nonzero byte reads as true, so only 0 means failure.
        if (readByte == 0) {
            success = false;
        }
        SyncData syncData = (SyncData) readParcelable;
        String errorMessage = readString;
        // A non-Boolean value, including a written null, becomes null.
        Boolean isDirty = readValue instanceof Boolean ? (Boolean) readValue : null;
        this.isSuccess = success;
        this.syncData = syncData;
        this.errorMessage = errorMessage;
        this.isDirty = isDirty;
    }

    public SyncDataResult(boolean isSuccess, SyncData syncData, String errorMessage, Boolean isDirty) {
        this.isSuccess = isSuccess;
        this.syncData = syncData;
        this.errorMessage = errorMessage;
        this.isDirty = isDirty;
    }
}
