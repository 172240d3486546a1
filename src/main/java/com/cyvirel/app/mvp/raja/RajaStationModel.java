/*
 * A train station record that Gson fills by JSON field name, that can be searched, and that sorts
 * by its order string. It moves between Android components as a Parcelable, so writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.cyvirel.app.mvp.raja;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import search.SearchableItem;

import java.util.Arrays;
import java.util.List;

public class RajaStationModel implements Parcelable, SearchableItem, Comparable<RajaStationModel> {

    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public String id;

    @SerializedName("order")
    public String order;

    @SerializedName("linked_stations")
    public String[] linkedStations;

    public String getId() {
        return id;
    }

    public List<String> getLinkedStations() {
        // Returns null when no array was set; otherwise a fixed-size list backed by the array.
        return linkedStations == null ? null : Arrays.asList(linkedStations);
    }

    public String getName() {
        return name;
    }

    // Swaps the Arabic and Persian variants of kaf and yeh in the name
    public String getNormalizedName() {
        return name == null ? null : name.replace("\u0643", "\u06a9").replace("\u06cc", "\u064a");
    }

    @Override
    public int compareTo(RajaStationModel trainModel) {
        // A null argument or a null own order puts this station first; it comes after only when
        // its own order is set and the other's is null. Set orders compare as strings, so "10"
        // sorts before "9".
        if (trainModel == null) {
            return -1;
        } else if (order == null) {
            return -1;
        } else if (trainModel.order == null) {
            return 1;
        } else {
            return order.compareTo(trainModel.order);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.order);
        // The count is written first so the constructor knows how many strings follow; a null
        // array is written as a count of 0.
        dest.writeInt(this.linkedStations == null ? 0 : this.linkedStations.length);
        if (linkedStations != null) {
            for (String station : linkedStations) {
                dest.writeString(station);
            }
        }
    }

    public RajaStationModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.order = in.readString();
        int len = in.readInt();
        // A null array therefore comes back as an empty one, and getLinkedStations then gives an
        // empty list instead of null.
        linkedStations = new String[len];

        for (int i = 0; i < len; i++) {
            linkedStations[i] = in.readString();
        }
    }

    public static final Creator<RajaStationModel> CREATOR = new Creator<RajaStationModel>() {
        @Override
        public RajaStationModel createFromParcel(Parcel source) {
            return new RajaStationModel(source);
        }

        @Override
        public RajaStationModel[] newArray(int size) {
            return new RajaStationModel[size];
        }
    };
}
