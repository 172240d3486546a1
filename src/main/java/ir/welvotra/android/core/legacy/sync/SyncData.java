/*
 * Carries one sync item as an immutable value that can cross process boundaries through an Android
 * Parcel. Values enter either through the field constructor, which rejects null for the four
 * identifier strings, or through the Parcel constructor called by CREATOR, which reads fields in
 * the same order writeToParcel writes them: typeId, subTypeId, varTypeId, language, data, then
 * mandatory. equals, hashCode and toString all cover the same six fields, so two instances with
 * equal fields behave as the same value.
 */
package ir.welvotra.android.core.legacy.sync;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SyncData implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR when unparcelling; the null argument
     * only selects the marker overload, which delegates to the no-arg constructor.
     */
    public static final SyncDataCreator CREATOR = new SyncDataCreator(null);
    public final String data;
    public final String language;
    /**
     * Nullable three-state flag; null survives a parcel round trip because it is written with
     * writeValue rather than as a primitive.
     */
    public final Boolean mandatory;
    public final String subTypeId;
    public final String typeId;
    public final String varTypeId;

    public static final class SyncDataCreator implements Parcelable.Creator<SyncData> {
        public SyncDataCreator() {
        }

        public /* synthetic */ SyncDataCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public SyncData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SyncData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SyncData[] newArray(int size) {
            return new SyncData[size];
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
        if (!(other instanceof SyncData)) {
            return false;
        }
        SyncData syncData = (SyncData) other;
        if (!Intrinsics.areEqual(this.typeId, syncData.typeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subTypeId, syncData.subTypeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.varTypeId, syncData.varTypeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, syncData.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, syncData.data)) {
            return false;
        }
        return Intrinsics.areEqual(this.mandatory, syncData.mandatory);
    }

    @Override
    public int hashCode() {
        // Starts with typeId and folds in each later field as hash * 31 + fieldHash; typeId
        // through language are dereferenced without checks because both constructors reject null
        // for them, while a null data contributes 0 at its step.
        int hashCode = ((((((((this.typeId.hashCode() * 31) + this.subTypeId.hashCode()) * 31) + this.varTypeId.hashCode()) * 31) + this.language.hashCode()) * 31) + (this.data == null ? 0 : this.data.hashCode())) * 31;
        Boolean mandatory = this.mandatory;
        // A null mandatory adds 0, while TRUE adds 1231 and FALSE adds 1237, the standard Boolean
        // hashes.
        return hashCode + (mandatory != null ? mandatory.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SyncData(typeId=" + this.typeId + ", subTypeId=" + this.subTypeId + ", varTypeId=" + this.varTypeId + ", language=" + this.language + ", data=" + this.data + ", mandatory=" + this.mandatory + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order is a contract with the Parcel constructor; reordering either side
        // shifts every value into the wrong field.
        parcel.writeString(this.typeId);
        parcel.writeString(this.subTypeId);
        parcel.writeString(this.varTypeId);
        parcel.writeString(this.language);
        parcel.writeString(this.data);
        // writeValue tags the value with its type, so null, TRUE and FALSE can all be told apart
        // on read.
        parcel.writeValue(this.mandatory);
    }

    public SyncData(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        // A null where a required string was expected, such as from a parcel laid out differently,
        // throws here instead of building an object that breaks hashCode later.
        Intrinsics.checkNotNull(readString);
        Intrinsics.checkNotNullExpressionValue(readString, "parcel.readString()!!");
        String readString2 = parcel.readString();
        Intrinsics.checkNotNull(readString2);
        Intrinsics.checkNotNullExpressionValue(readString2, "parcel.readString()!!");
        String readString3 = parcel.readString();
        Intrinsics.checkNotNull(readString3);
        Intrinsics.checkNotNullExpressionValue(readString3, "parcel.readString()!!");
        String readString4 = parcel.readString();
        Intrinsics.checkNotNull(readString4);
        Intrinsics.checkNotNullExpressionValue(readString4, "parcel.readString()!!");
        // data is optional, so no null check follows this read.
        String readString5 = parcel.readString();
        // Boolean.TYPE is a primitive class, whose getClassLoader returns null, so the boot class
        // loader is used, which is enough to resolve java.lang.Boolean.
        Object readValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        String typeId = readString;
        String subTypeId = readString2;
        String varTypeId = readString3;
        String language = readString4;
        String data = readString5;
        // Anything other than a Boolean, including a written null, becomes null.
        Boolean mandatory = readValue instanceof Boolean ? (Boolean) readValue : null;
        this.typeId = typeId;
        this.subTypeId = subTypeId;
        this.varTypeId = varTypeId;
        this.language = language;
        this.data = data;
        this.mandatory = mandatory;
    }

    public SyncData(String typeId, String subTypeId, String varTypeId, String language, String data, Boolean mandatory) {
        Intrinsics.checkNotNullParameter(typeId, "typeId");
        Intrinsics.checkNotNullParameter(subTypeId, "subTypeId");
        Intrinsics.checkNotNullParameter(varTypeId, "varTypeId");
        // data and mandatory are left unchecked and may be null.
        Intrinsics.checkNotNullParameter(language, "language");
        this.typeId = typeId;
        this.subTypeId = subTypeId;
        this.varTypeId = varTypeId;
        this.language = language;
        this.data = data;
        this.mandatory = mandatory;
    }
}
