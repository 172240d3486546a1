package com.cyvirel.app.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A city of the cities table (filled from the bundled default list, one "id,name,state" line per
 * city). Cities sort by name.
 */
@DatabaseTable(tableName = "City")
public class City implements Parcelable, Comparable<City> {
    @SerializedName("id")
    @DatabaseField(columnName = "id", id = true)
    private long id;
    @SerializedName("name")
    @DatabaseField(columnName = "name")
    private String name;
    @SerializedName("state_name")
    @DatabaseField(columnName = "state_name")
    private String stateName;

    public City() {
    }

    public City(long id, String name, String stateName) {
        this.id = id;
        this.name = name;
        this.stateName = stateName;
    }

    protected City(Parcel in) {
        id = in.readLong();
        name = in.readString();
        stateName = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStateName() {
        return stateName;
    }

    /**
     * The text shown for the city: its name.
     */
    public String getTitle() {
        return name;
    }

    @Override
    public int compareTo(City other) {
        String a = name == null ? "" : name;
        String b = other.name == null ? "" : other.name;
        return a.compareTo(b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(stateName);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
