/*
 * Immutable transfer object for one service entry, filled by Gson from the JSON keys ed, id,
 * logos, nm, op and menu_id, and passed between Android components as a Parcelable. Parcel writing
 * and reading are both handled by the nested Serializer, so the field order written in
 * writeDtoToParcel must match the order read in readFromParcel: extraData as JSON text, serviceId,
 * logos, name, operationType, menuId. Equality and hashing cover all six fields.
 */
package ir.welvotra.android.apdashboard.data.remote.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceDto implements Parcelable {
    /**
     * Kept as a raw JSON tree, so its shape is not fixed by this class.
     */
    @SerializedName(value = "ed")
    public final JsonElement extraData;
    @SerializedName(value = "id")
    public final int serviceId;
    /**
     * Nullable: the constructor does not check it, and hashCode and the parcel code both accept
     * null.
     */
    @SerializedName(value = "logos")
    public final Logo logos;
    @SerializedName(value = "nm")
    public final String name;
    @SerializedName(value = "op")
    public final int operationType;
    @SerializedName(value = "menu_id")
    public final int menuId;

    /**
     * Stateless and shared by CREATOR and writeToParcel.
     */
    public static final Serializer serializer = new Serializer(null);

    public static final Parcelable.Creator<ServiceDto> CREATOR = new Parcelable.Creator<ServiceDto>() {
        @Override
        public ServiceDto createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Parcel reading lives in Serializer so that it stays next to the writer whose field
            // order it must mirror.
            return ServiceDto.serializer.readFromParcel(parcel);
        }

        @Override
        public ServiceDto[] newArray(int size) {
            return new ServiceDto[size];
        }
    };

    /**
     * Only extraData and name are checked for null, and either one being null makes the
     * constructor throw.
     */
    public ServiceDto(JsonElement extraData, int serviceId, Logo logos, String name, int operationType, int menuId) {
        Intrinsics.checkNotNullParameter(extraData, "extraData");
        Intrinsics.checkNotNullParameter(name, "name");
        this.extraData = extraData;
        this.serviceId = serviceId;
        this.logos = logos;
        this.name = name;
        this.operationType = operationType;
        this.menuId = menuId;
    }

    public final JsonElement getExtraData() {
        return this.extraData;
    }

    public final int getServiceId() {
        return this.serviceId;
    }

    public final Logo getLogos() {
        return this.logos;
    }

    public final int getMenuId() {
        return this.menuId;
    }

    public final String getName() {
        return this.name;
    }

    public final int getOperationType() {
        return this.operationType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        serializer.writeDtoToParcel(this, out, flags);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceDto)) {
            return false;
        }
        ServiceDto serviceDto = (ServiceDto) other;
        if (!Intrinsics.areEqual(this.extraData, serviceDto.extraData)) {
            return false;
        }
        if (this.serviceId != serviceDto.serviceId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logos, serviceDto.logos)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, serviceDto.name)) {
            return false;
        }
        if (this.operationType != serviceDto.operationType) {
            return false;
        }
        return this.menuId == serviceDto.menuId;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier mixing in field order; for example, a null logos adds 0 at its
        // step instead of calling hashCode on it.
        int hashCode = ((this.extraData.hashCode() * 31) + this.serviceId) * 31;
        Logo logo = this.logos;
        return ((((((hashCode + (logo == null ? 0 : logo.hashCode())) * 31) + this.name.hashCode()) * 31) + this.operationType) * 31) + this.menuId;
    }

    @Override
    public String toString() {
        return "ServiceDto(extraData=" + this.extraData + ", id=" + this.serviceId + ", logos=" + this.logos + ", name=" + this.name + ", op=" + this.operationType + ", menuId=" + this.menuId + ')';
    }

    public static final class Serializer {
        public Serializer() {
        }

        public ServiceDto readFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // extraData was written as its JSON string, so it is parsed back into a JsonElement,
            // and a null result makes the following check throw.
            Object fromJson = new Gson().fromJson(parcel.readString(), JsonElement.class);
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(parcel.r\u2026 JsonElement::class.java)");
            JsonElement extraData = (JsonElement) fromJson;
            int serviceId = parcel.readInt();
            // Logo's class loader is needed to rebuild the nested Parcelable, and a null written
            // for logos is read back as null.
            Logo logos = (Logo) parcel.readParcelable(Logo.class.getClassLoader());
            String name = parcel.readString();
            // A missing name makes this check throw rather than building an object that breaks the
            // constructor's non-null rule.
            Intrinsics.checkNotNull(name);
            Intrinsics.checkNotNullExpressionValue(name, "parcel.readString()!!");
            // Java evaluates arguments left to right, so the first readInt gives operationType and
            // the second gives menuId, matching the write order.
            return new ServiceDto(extraData, serviceId, logos, name, parcel.readInt(), parcel.readInt());
        }

        /**
         * Writes the fields in the exact order readFromParcel consumes them, and the flags are
         * passed only to the nested logos Parcelable.
         */
        public void writeDtoToParcel(ServiceDto ServiceDto, Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(ServiceDto, "<this>");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(ServiceDto.getExtraData().toString());
            parcel.writeInt(ServiceDto.getServiceId());
            parcel.writeParcelable(ServiceDto.getLogos(), i);
            parcel.writeString(ServiceDto.getName());
            parcel.writeInt(ServiceDto.getOperationType());
            parcel.writeInt(ServiceDto.getMenuId());
        }

        /**
         * The marker is ignored, and this constructor only delegates to the no-argument one; the
         * shared instance is built with null.
         */
        public Serializer(DefaultConstructorMarker marker) {
            this();
        }
    }
}
