/*
 * Describes one priced flight offer. It has an outbound leg with times, airport codes, duration,
 * stop count and a list of integer airline logo values, then flags for best offer, non-refundable
 * and round trip, then an optional return leg. The outbound strings and the logo list are checked
 * non-null at construction, while the return-leg values may be null. As a Parcelable,
 * writeToParcel and Creator.createFromParcel share one field order and one encoding for lists and
 * nullable values. equals and hashCode cover all eighteen instance fields.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Ticket implements Parcelable {
  public static final Parcelable.Creator<Ticket> CREATOR = new Creator();
  /**
   * Stored as passed, not copied. writeToParcel unboxes every element, so the list must hold no
   * null entries.
   */
  public final List<Integer> airLineLogos;
  public final List<Integer> airLineLogosReturn;
  public final boolean isBestOffer;
  public final boolean isNonRefundable;
  public final int price;
  public final String fromTime;
  public final String fromCode;
  public final String toTime;
  public final String toCode;
  public final String duration;
  public final int stops;
  /**
   * Nothing here ties this flag to the return-leg fields; they are set, compared and parceled
   * independently.
   */
  public boolean isRoundTrip;
  /**
   * Return-leg values are nullable and unchecked by the constructor. The strings go through
   * writeString/readString, which carry null across a parcel.
   */
  public final String fromReturnTime;
  public final String fromReturnCode;
  public final String toReturnTime;
  public final String toReturnCode;
  public final String durationReturn;
  /**
   * Boxed so an absent value can be told apart from zero stops. It is parceled behind a presence
   * flag.
   */
  public final Integer stopsReturn;

  public final List<Integer> getAirLineLogos() {
    return this.airLineLogos;
  }

  public final List<Integer> getAirLineLogosReturn() {
    return this.airLineLogosReturn;
  }

  public final String getDuration() {
    return this.duration;
  }

  public final String getDurationReturn() {
    return this.durationReturn;
  }

  public final String getFromCode() {
    return this.fromCode;
  }

  public final String getFromReturnCode() {
    return this.fromReturnCode;
  }

  public final String getFromReturnTime() {
    return this.fromReturnTime;
  }

  public final String getFromTime() {
    return this.fromTime;
  }

  public final int getPrice() {
    return this.price;
  }

  public final int getStops() {
    return this.stops;
  }

  public final Integer getStopsReturn() {
    return this.stopsReturn;
  }

  public final String getToCode() {
    return this.toCode;
  }

  public final String getToReturnCode() {
    return this.toReturnCode;
  }

  public final String getToReturnTime() {
    return this.toReturnTime;
  }

  public final String getToTime() {
    return this.toTime;
  }

  public final boolean isBestOffer() {
    return this.isBestOffer;
  }

  public final boolean isNonRefundable() {
    return this.isNonRefundable;
  }

  public final boolean isRoundTrip() {
    return this.isRoundTrip;
  }

  public Ticket(int price, String fromTime, String fromCode, String toTime, String toCode, String duration, int stops, List<Integer> airLineLogos, boolean isBestOffer, boolean isNonRefundable, boolean isRoundTrip, String fromReturnTime, String fromReturnCode, String toReturnTime, String toReturnCode, String durationReturn, List<Integer> airLineLogosReturn, Integer stopsReturn) {
    Intrinsics.checkNotNullParameter(fromTime, "fromTime");
    Intrinsics.checkNotNullParameter(fromCode, "fromCode");
    Intrinsics.checkNotNullParameter(toTime, "toTime");
    Intrinsics.checkNotNullParameter(toCode, "toCode");
    Intrinsics.checkNotNullParameter(duration, "duration");
    Intrinsics.checkNotNullParameter(airLineLogos, "airLineLogos");
    this.price = price;
    this.fromTime = fromTime;
    this.fromCode = fromCode;
    this.toTime = toTime;
    this.toCode = toCode;
    this.duration = duration;
    this.stops = stops;
    this.airLineLogos = airLineLogos;
    this.isBestOffer = isBestOffer;
    this.isNonRefundable = isNonRefundable;
    this.isRoundTrip = isRoundTrip;
    this.fromReturnTime = fromReturnTime;
    this.fromReturnCode = fromReturnCode;
    this.toReturnTime = toReturnTime;
    this.toReturnCode = toReturnCode;
    this.durationReturn = durationReturn;
    this.airLineLogosReturn = airLineLogosReturn;
    this.stopsReturn = stopsReturn;
  }

  // Default-argument constructor: each set bit in mask replaces the matching trailing argument with its default
  public Ticket(int price, String fromTime, String fromCode, String toTime, String toCode, String duration, int stops, List airLineLogos, boolean isBestOffer, boolean isNonRefundable, boolean isRoundTrip, String fromReturnTime, String fromReturnCode, String toReturnTime, String toReturnCode, String durationReturn, List airLineLogosReturn, Integer stopsReturn, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Mask bits 1024 through 131072 are 2^10 through 2^17, matching the 0-based parameter
    // positions 10 to 17. So only isRoundTrip and the seven return-leg arguments have defaults.
    // For example, mask 3072 (1024 + 2048) gives isRoundTrip false and fromReturnTime null.
    this(price, fromTime, fromCode, toTime, toCode, duration, stops, airLineLogos, isBestOffer, isNonRefundable, (mask & 1024) != 0 ? false : isRoundTrip, (mask & 2048) != 0 ? null : fromReturnTime, (mask & 4096) != 0 ? null : fromReturnCode, (mask & 8192) != 0 ? null : toReturnTime, (mask & 16384) != 0 ? null : toReturnCode, (mask & 32768) != 0 ? null : durationReturn, (mask & 65536) != 0 ? null : airLineLogosReturn, (mask & 131072) != 0 ? null : stopsReturn);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof Ticket) {
        Ticket ticket = (Ticket) obj;
        if (this.price == ticket.price && Intrinsics.areEqual(this.fromTime, ticket.fromTime) && Intrinsics.areEqual(this.fromCode, ticket.fromCode)
            && Intrinsics.areEqual(this.toTime, ticket.toTime) && Intrinsics.areEqual(this.toCode, ticket.toCode)
            && Intrinsics.areEqual(this.duration, ticket.duration) && this.stops == ticket.stops && Intrinsics.areEqual(this.airLineLogos, ticket.airLineLogos)
            && this.isBestOffer == ticket.isBestOffer && this.isNonRefundable == ticket.isNonRefundable && this.isRoundTrip == ticket.isRoundTrip
            && Intrinsics.areEqual(this.fromReturnTime, ticket.fromReturnTime) && Intrinsics.areEqual(this.fromReturnCode, ticket.fromReturnCode)
            && Intrinsics.areEqual(this.toReturnTime, ticket.toReturnTime) && Intrinsics.areEqual(this.toReturnCode, ticket.toReturnCode)
            && Intrinsics.areEqual(this.durationReturn, ticket.durationReturn) && Intrinsics.areEqual(this.airLineLogosReturn, ticket.airLineLogosReturn)
            && Intrinsics.areEqual(this.stopsReturn, ticket.stopsReturn)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the fields in equals order, multiplying by 31 at each step. A null value counts as 0
    // and a boolean as 1 or 0. The logo lists hash by element order, just as list equality
    // compares in order, so the same logos in another order make a different ticket.
    int hashCode = Integer.hashCode(this.price) * 31;
    hashCode = (hashCode + (this.fromTime != null ? this.fromTime.hashCode() : 0)) * 31;
    hashCode = (hashCode + (this.fromCode != null ? this.fromCode.hashCode() : 0)) * 31;
    hashCode = (hashCode + (this.toTime != null ? this.toTime.hashCode() : 0)) * 31;
    hashCode = (hashCode + (this.toCode != null ? this.toCode.hashCode() : 0)) * 31;
    // duration and stops are folded in one statement: add duration's hash, multiply by 31, add
    // stops, then multiply again.
    hashCode = ((hashCode + (this.duration != null ? this.duration.hashCode() : 0)) * 31 + Integer.hashCode(this.stops)) * 31;
    hashCode = (hashCode + (this.airLineLogos != null ? this.airLineLogos.hashCode() : 0)) * 31;
    hashCode = (hashCode + (this.isBestOffer ? 1 : 0)) * 31;
    hashCode = (hashCode + (this.isNonRefundable ? 1 : 0)) * 31;
    hashCode = (hashCode + (this.isRoundTrip ? 1 : 0)) * 31;
    hashCode = (hashCode + (this.fromReturnTime != null ? this.fromReturnTime.hashCode() : 0)) * 31;
    hashCode = (hashCode + (this.fromReturnCode != null ? this.fromReturnCode.hashCode() : 0)) * 31;
    hashCode = (hashCode + (this.toReturnTime != null ? this.toReturnTime.hashCode() : 0)) * 31;
    hashCode = (hashCode + (this.toReturnCode != null ? this.toReturnCode.hashCode() : 0)) * 31;
    hashCode = (hashCode + (this.durationReturn != null ? this.durationReturn.hashCode() : 0)) * 31;
    hashCode = (hashCode + (this.airLineLogosReturn != null ? this.airLineLogosReturn.hashCode() : 0)) * 31;
    return hashCode + (this.stopsReturn != null ? this.stopsReturn.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "Ticket(price=" + this.price + ", fromTime=" + this.fromTime + ", fromCode=" + this.fromCode + ", toTime=" + this.toTime + ", toCode=" + this.toCode
        + ", duration=" + this.duration + ", stops=" + this.stops + ", airLineLogos=" + this.airLineLogos + ", isBestOffer=" + this.isBestOffer
        + ", isNonRefundable=" + this.isNonRefundable + ", isRoundTrip=" + this.isRoundTrip + ", fromReturnTime=" + this.fromReturnTime + ", fromReturnCode=" + this.fromReturnCode
        + ", toReturnTime=" + this.toReturnTime + ", toReturnCode=" + this.toReturnCode + ", durationReturn=" + this.durationReturn + ", airLineLogosReturn=" + this.airLineLogosReturn
        + ", stopsReturn=" + this.stopsReturn + ")";
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The layout is price, the five outbound strings, stops, the logo count followed by each logo,
    // three booleans as 1 or 0, and the five return strings. The nullable return list and
    // stopsReturn come last, each behind a 1/0 presence int. Example: two outbound logos a and b
    // are written as 2, a, b.
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeInt(this.price);
    parcel.writeString(this.fromTime);
    parcel.writeString(this.fromCode);
    parcel.writeString(this.toTime);
    parcel.writeString(this.toCode);
    parcel.writeString(this.duration);
    parcel.writeInt(this.stops);
    Collection<Integer> collection = this.airLineLogos;
    // The length prefix tells the reader how many logo ints follow.
    parcel.writeInt(collection.size());
    for (Integer logo : collection) {
      parcel.writeInt(logo.intValue());
    }
    parcel.writeInt(this.isBestOffer ? 1 : 0);
    parcel.writeInt(this.isNonRefundable ? 1 : 0);
    parcel.writeInt(this.isRoundTrip ? 1 : 0);
    parcel.writeString(this.fromReturnTime);
    parcel.writeString(this.fromReturnCode);
    parcel.writeString(this.toReturnTime);
    parcel.writeString(this.toReturnCode);
    parcel.writeString(this.durationReturn);
    Collection<Integer> collection2 = this.airLineLogosReturn;
    if (collection2 != null) {
      // Presence flag 1 comes first, then the length and the elements. A null list writes only 0,
      // so the reader can tell null apart from an empty list, which is 1 then 0.
      parcel.writeInt(1);
      parcel.writeInt(collection2.size());
      for (Integer returnLogo : collection2) {
        parcel.writeInt(returnLogo.intValue());
      }
    } else {
      parcel.writeInt(0);
    }
    Integer stopsReturn = this.stopsReturn;
    if (stopsReturn != null) {
      parcel.writeInt(1);
      parcel.writeInt(stopsReturn.intValue());
      // Returns here so the absence marker 0 below is not also written after the value.
      return;
    }
    parcel.writeInt(0);
  }

  public static final class Creator implements Parcelable.Creator<Ticket> {
    @Override
    public final Ticket createFromParcel(Parcel parcel) {
      ArrayList airLineLogosReturn;
      // Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
      // shifts every later value.
      Intrinsics.checkNotNullParameter(parcel, "in");
      int price = parcel.readInt();
      String fromTime = parcel.readString();
      String fromCode = parcel.readString();
      String toTime = parcel.readString();
      String toCode = parcel.readString();
      String duration = parcel.readString();
      int stops = parcel.readInt();
      int logoCount = parcel.readInt();
      // Counts down from the written length, reading one int per logo. A count of 0 yields an
      // empty list.
      ArrayList airLineLogos = new ArrayList(logoCount);
      while (logoCount != 0) {
        airLineLogos.add(Integer.valueOf(parcel.readInt()));
        logoCount--;
      }
      boolean isBestOffer = parcel.readInt() != 0;
      boolean isNonRefundable = parcel.readInt() != 0;
      boolean isRoundTrip = parcel.readInt() != 0;
      String fromReturnTime = parcel.readString();
      String fromReturnCode = parcel.readString();
      String toReturnTime = parcel.readString();
      String toReturnCode = parcel.readString();
      String durationReturn = parcel.readString();
      // A 0 flag means the list was null. Otherwise the length and the elements follow, as
      // written.
      if (parcel.readInt() != 0) {
        int returnLogoCount = parcel.readInt();
        airLineLogosReturn = new ArrayList(returnLogoCount);
        while (returnLogoCount != 0) {
          airLineLogosReturn.add(Integer.valueOf(parcel.readInt()));
          returnLogoCount--;
        }
      } else {
        airLineLogosReturn = null;
      }
      // The condition reads the flag first, and the value int is read only when the flag is
      // nonzero. This matches the encoding of 1 then the value, or a lone 0.
      Integer stopsReturn = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
      // An outbound string or list read back as null fails the constructor's null checks.
      return new Ticket(price, fromTime, fromCode, toTime, toCode, duration, stops, airLineLogos, isBestOffer, isNonRefundable, isRoundTrip, fromReturnTime, fromReturnCode, toReturnTime, toReturnCode, durationReturn, airLineLogosReturn, stopsReturn);
    }

    @Override
    public final Ticket[] newArray(int size) {
      return new Ticket[size];
    }
  }
}
