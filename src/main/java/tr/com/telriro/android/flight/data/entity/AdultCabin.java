/*
 * Holds adult, child and infant counts together with a cabin class, all mutable through setters
 * and public fields, and turns them into a localized one-line summary. The object moves between
 * Android components as a Parcelable. writeToParcel and the nested Creator must write and read the
 * same four values in the same order. equals and hashCode compare all four values.
 */
package tr.com.telriro.android.flight.data.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.dorlerio.aspardproject.app.R;

public final class AdultCabin implements Parcelable {
  public static final Parcelable.Creator<AdultCabin> CREATOR = new Creator();
  public int adultCount;
  public int childCount;
  public int infantCount;
  public Type type;

  public final void setAdultCount(int adultCount) {
    this.adultCount = adultCount;
  }

  public final void setChildCount(int childCount) {
    this.childCount = childCount;
  }

  public final int getAdultCount() {
    return this.adultCount;
  }

  public final int getChildCount() {
    return this.childCount;
  }

  public final int getInfantCount() {
    return this.infantCount;
  }

  public final int getTotalCount() {
    return this.adultCount + this.childCount + this.infantCount;
  }

  public final Type getType() {
    return this.type;
  }

  public final void setType(Type type) {
    Intrinsics.checkNotNullParameter(type, "<set-?>");
    this.type = type;
  }

  public final void setInfantCount(int infantCount) {
    this.infantCount = infantCount;
  }

  public AdultCabin(int adultCount, int childCount, int infantCount, Type type) {
    Intrinsics.checkNotNullParameter(type, "type");
    this.adultCount = adultCount;
    this.childCount = childCount;
    this.infantCount = infantCount;
    this.type = type;
  }

  /**
   * Adds a "count label" part for each count above zero and joins the parts with ", ". It then
   * always appends ", " and the cabin label. Example: adultCount 2, childCount 0, infantCount 1
   * and Economy give "2 <adult>, 1 <infant>, <economy>", with each label taken from string
   * resources. When every count is zero the parts stay empty, and the result is ", " plus the
   * cabin label.
   */
  public final String formatSummary(Context context) {
    String cabinName;
    Intrinsics.checkNotNullParameter(context, "context");
    String summary = "";
    if (this.adultCount > 0) {
      summary = this.adultCount + " " + context.getString(R.string.adult);
    }
    if (this.childCount > 0) {
      // The separator is added only when an earlier part exists, so a summary with no adults
      // starts directly with the child count.
      if (!StringsKt.isBlank(summary)) {
        summary = summary + ", ";
      }
      summary = summary + this.childCount + ' ' + context.getString(R.string.child);
    }
    if (this.infantCount > 0) {
      if (!StringsKt.isBlank(summary)) {
        summary = summary + ", ";
      }
      summary = summary + this.infantCount + ' ' + context.getString(R.string.infant);
    }
    StringBuilder sb = new StringBuilder();
    sb.append(summary);
    sb.append(", ");
    switch (this.type) {
      case Economy:
        cabinName = context.getString(R.string.economy);
        break;
      case Business:
        cabinName = context.getString(R.string.business);
        break;
      case First:
        cabinName = context.getString(R.string.first);
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    sb.append(cabinName);
    return sb.toString();
  }

  public enum Type {
    Economy,
    Business,
    First
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeInt(this.adultCount);
    parcel.writeInt(this.childCount);
    parcel.writeInt(this.infantCount);
    parcel.writeString(this.type.name());
  }

  public static final class Creator implements Parcelable.Creator<AdultCabin> {
    @Override
    public final AdultCabin createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // Java evaluates arguments left to right, so the three readInt calls fill adult, child and
      // infant in the order they were written. Enum.valueOf throws if the stored name matches no
      // Type constant.
      return new AdultCabin(parcel.readInt(), parcel.readInt(), parcel.readInt(), Enum.valueOf(Type.class, parcel.readString()));
    }

    @Override
    public final AdultCabin[] newArray(int size) {
      return new AdultCabin[size];
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof AdultCabin) {
        AdultCabin adultCabin = (AdultCabin) obj;
        if (this.adultCount == adultCabin.adultCount && this.childCount == adultCabin.childCount && this.infantCount == adultCabin.infantCount && Intrinsics.areEqual(this.type, adultCabin.type)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal cabins hash alike.
    int hashCode = ((((Integer.hashCode(this.adultCount) * 31) + Integer.hashCode(this.childCount)) * 31) + Integer.hashCode(this.infantCount)) * 31;
    Type type = this.type;
    return hashCode + (type != null ? type.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "AdultCabin(adultCount=" + this.adultCount + ", childCount=" + this.childCount + ", infantCount=" + this.infantCount + ", type=" + this.type + ")";
  }
}
