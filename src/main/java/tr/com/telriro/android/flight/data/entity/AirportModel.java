/*
 * Represents an airport by code, name and city plus a numeric id, and carries a selected flag kept
 * only in memory. The three strings are final and checked non-null, while id and selected can
 * change. The selected flag takes no part in parceling, equals, hashCode or toString. Toggling it
 * therefore leaves equality and hash unchanged, and a copy rebuilt from a parcel always starts
 * unselected.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AirportModel implements Parcelable {
  public static final Parcelable.Creator<AirportModel> CREATOR = new Creator();
  public final String iata;
  public final String name;
  public final String city;
  public int id;
  /**
   * No constructor sets this, so every new instance, including one read from a parcel, starts as
   * false.
   */
  public boolean selected;

  public final String getCity() {
    return this.city;
  }

  public final String getIata() {
    return this.iata;
  }

  public final int getId() {
    return this.id;
  }

  public final String getName() {
    return this.name;
  }

  public final boolean isSelected() {
    return this.selected;
  }

  public AirportModel(String iata, String name, String city, int id) {
    Intrinsics.checkNotNullParameter(iata, "iata");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(city, "city");
    this.iata = iata;
    this.name = name;
    this.city = city;
    this.id = id;
  }

  public final void setSelected(boolean selected) {
    this.selected = selected;
  }

  // Default-argument constructor: bit 8 of mask means id falls back to 0
  public AirportModel(String iata, String name, String city, int id, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this(iata, name, city, (mask & 8) != 0 ? 0 : id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // Writes the three strings and then the id. Creator reads them in this same order, so a change
    // on one side must be mirrored on the other.
    parcel.writeString(this.iata);
    parcel.writeString(this.name);
    parcel.writeString(this.city);
    parcel.writeInt(this.id);
  }

  public static final class Creator implements Parcelable.Creator<AirportModel> {
    @Override
    public final AirportModel createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // Arguments are evaluated left to right, which matches the write order. The constructor's
      // null checks throw if a string comes back null.
      return new AirportModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
    }

    @Override
    public final AirportModel[] newArray(int size) {
      return new AirportModel[size];
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof AirportModel) {
        AirportModel airportModel = (AirportModel) obj;
        if (Intrinsics.areEqual(this.iata, airportModel.iata) && Intrinsics.areEqual(this.name, airportModel.name) && Intrinsics.areEqual(this.city, airportModel.city) && this.id == airportModel.id) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds iata, name, city and id together, multiplying by 31 at each step and counting a null
    // string as 0. selected is left out, matching equals.
    String iata = this.iata;
    int cityHash = 0;
    int hashCode = (iata != null ? iata.hashCode() : 0) * 31;
    String name = this.name;
    int hashCode2 = (hashCode + (name != null ? name.hashCode() : 0)) * 31;
    String city = this.city;
    if (city != null) {
      cityHash = city.hashCode();
    }
    return ((hashCode2 + cityHash) * 31) + Integer.hashCode(this.id);
  }

  @Override
  public String toString() {
    return "AirportModel(iata=" + this.iata + ", name=" + this.name + ", city=" + this.city + ", id=" + this.id + ")";
  }
}
