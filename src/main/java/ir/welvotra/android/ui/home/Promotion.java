/*
 * Promotion entry with final fields that Gson fills from short JSON keys and that Android can pass
 * between components as a Parcelable. writeToParcel and PromotionCreator must agree on one field
 * order: an int id followed by five strings. equals, hashCode and toString each cover all six
 * fields, so two entries built from the same JSON compare equal and hash alike.
 */
package ir.welvotra.android.ui.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.cyvirel.app.internal.GsonSerialization;

import java.util.Objects;

public final class Promotion implements GsonSerialization, Parcelable {
    /**
     * Android looks up this static CREATOR by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<Promotion> CREATOR = new PromotionCreator();

    /**
     * Each SerializedName gives the JSON key that Gson maps onto the field below it.
     */
    @SerializedName("id")
    public final int id;
    @SerializedName("lg")
    public final String imageURL;
    @SerializedName("vr")
    public final String imageVersion;
    @SerializedName("dplink")
    public final String deepLink;
    @SerializedName("acnm")
    public final String actionName;
    @SerializedName("desc")
    public final String description;

    public Promotion(int id, String imageURL, String imageVersion, String deepLink, String actionName, String description) {
        this.id = id;
        this.imageURL = imageURL;
        this.imageVersion = imageVersion;
        this.deepLink = deepLink;
        this.actionName = actionName;
        this.description = description;
    }

    public final String getActionName() {
        return this.actionName;
    }

    public final String getDeepLink() {
        return this.deepLink;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImageURL() {
        return this.imageURL;
    }

    public final String getImageVersion() {
        return this.imageVersion;
    }

    public static final class PromotionCreator implements Parcelable.Creator<Promotion> {
        @Override
        public Promotion createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads run in constructor order (id,
            // imageURL, imageVersion, deepLink, actionName, description), matching writeToParcel.
            return new Promotion(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Promotion[] newArray(int i) {
            return new Promotion[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // instanceof is false for null, so equals(null) returns false; the strings go through
            // Objects.equals, so two null fields count as equal.
            if (obj instanceof Promotion) {
                Promotion promotion = (Promotion) obj;
                if (this.id == promotion.id && Objects.equals(this.imageURL, promotion.imageURL)
                        && Objects.equals(this.imageVersion, promotion.imageVersion) && Objects.equals(this.deepLink, promotion.deepLink)
                        && Objects.equals(this.actionName, promotion.actionName) && Objects.equals(this.description, promotion.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in which null strings count as 0; for id 1 with all strings null,
        // the steps give 31, 961, 29791, 923521 and 28629151, and that last value is returned.
        int hash = Integer.hashCode(this.id) * 31;
        String imageURL = this.imageURL;
        hash = (hash + (imageURL != null ? imageURL.hashCode() : 0)) * 31;
        String imageVersion = this.imageVersion;
        hash = (hash + (imageVersion != null ? imageVersion.hashCode() : 0)) * 31;
        String deepLink = this.deepLink;
        hash = (hash + (deepLink != null ? deepLink.hashCode() : 0)) * 31;
        String actionName = this.actionName;
        hash = (hash + (actionName != null ? actionName.hashCode() : 0)) * 31;
        String description = this.description;
        return hash + (description != null ? description.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Promotion(id=" + this.id + ", imageURL=" + this.imageURL + ", imageVersion=" + this.imageVersion + ", deepLink=" + this.deepLink + ", actionName=" + this.actionName + ", description=" + this.description + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any change to this write order must be mirrored in PromotionCreator.createFromParcel,
        // which reads the values back by position.
        parcel.writeInt(this.id);
        parcel.writeString(this.imageURL);
        parcel.writeString(this.imageVersion);
        parcel.writeString(this.deepLink);
        parcel.writeString(this.actionName);
        parcel.writeString(this.description);
    }
}
