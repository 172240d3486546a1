/*
 * Groups a PassengerPack with four optional Long amounts and carries them as a Parcelable. Any of
 * the five fields may be null, and the no-argument constructor builds one with all five null
 * through the mask constructor. In the parcel each field comes after an int flag, 1 when a value
 * follows and 0 when not. The creator reads the flags and values back in the same order, so
 * writeToParcel and createFromParcel must change together. equals and hashCode compare all five
 * fields and allow nulls.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PriceDataBundle implements Parcelable {
    public static final Parcelable.Creator<PriceDataBundle> CREATOR = new PriceDataBundleCreator();
    /**
     * Unlike the four amounts, pack is not final, so it can be replaced after construction, and
     * that changes equals and hashCode.
     */
    public PassengerPack pack;
    /**
     * A boxed Long keeps null apart from zero, and the presence flag in the parcel carries that
     * difference across.
     */
    public final Long totalPrice;
    public final Long totalTax;
    public final Long totalFee;
    public final Long payablePrice;

    public final PassengerPack getPack() {
        return pack;
    }

    public final Long getPayablePrice() {
        return payablePrice;
    }

    public final Long getTotalFee() {
        return totalFee;
    }

    public final Long getTotalTax() {
        return totalTax;
    }

    public PriceDataBundle(PassengerPack pack, Long totalPrice, Long totalTax, Long totalFee, Long payablePrice) {
        this.pack = pack;
        this.totalPrice = totalPrice;
        this.totalTax = totalTax;
        this.totalFee = totalFee;
        this.payablePrice = payablePrice;
    }

    // Bits in mask select which arguments fall back to null
    public PriceDataBundle(PassengerPack pack, Long totalPrice, Long totalTax, Long totalFee, Long payablePrice, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : pack, (mask & 2) != 0 ? null : totalPrice, (mask & 4) != 0 ? null : totalTax, (mask & 8) != 0 ? null : totalFee,
                (mask & 0x10) != 0 ? null : payablePrice);
    }

    public PriceDataBundle() {
        // Mask 31 sets all five low bits, so every argument is replaced with null and the nulls
        // passed here are ignored.
        this(null, null, null, null, null, 31, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PriceDataBundle) {
                PriceDataBundle bundle = (PriceDataBundle)other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two
                // bundles with every field null are equal.
                if (Intrinsics.areEqual(this.pack, bundle.pack) && Intrinsics.areEqual(this.totalPrice, bundle.totalPrice) && Intrinsics.areEqual(this.totalTax, bundle.totalTax) && Intrinsics.areEqual(this.totalFee, bundle.totalFee) && Intrinsics.areEqual(this.payablePrice, bundle.payablePrice)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // hash is the 0 used for each null field, and the last field reuses the variable directly.
        int hash = 0;
        int result;
        int fieldHash;
        if (this.pack != null) {
            result = this.pack.hashCode();
        } else {
            result = hash;
        }

        if (this.totalPrice != null) {
            fieldHash = this.totalPrice.hashCode();
        } else {
            fieldHash = hash;
        }

        // Each step folds one more field into a base-31 sum, with null counted as 0. With only
        // totalPrice set to 100, Long.hashCode gives 100 and the result runs 3100, 96100, then
        // 2979100, which is returned.
        result = (result * 31 + fieldHash) * 31;
        if (this.totalTax != null) {
            fieldHash = this.totalTax.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        if (this.totalFee != null) {
            fieldHash = this.totalFee.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        if (this.payablePrice != null) {
            hash = this.payablePrice.hashCode();
        }

        return result + hash;
    }

    public String toString() {
        PassengerPack packValue = this.pack;
        Long totalPriceValue = this.totalPrice;
        Long totalTaxValue = this.totalTax;
        Long totalFeeValue = this.totalFee;
        Long payablePriceValue = this.payablePrice;
        StringBuilder sb = new StringBuilder();
        sb.append("PriceDataBundle(pack=");
        sb.append(packValue);
        sb.append(", totalPrice=");
        sb.append(totalPriceValue);
        sb.append(", totalTax=");
        sb.append(totalTaxValue);
        sb.append(", totalFee=");
        sb.append(totalFeeValue);
        sb.append(", PayablePrice=");
        sb.append(payablePriceValue);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        PassengerPack packValue = this.pack;
        // Layout example: a pack of 2, 0, 1 with only totalPrice 500 writes the ints 1, 2, 0, 1,
        // then 1 and the long 500, then three 0 flags.
        if (packValue != null) {
            parcel.writeInt(1);
            // The pack is written inline with no type marker, so the reader must call
            // PassengerPack.CREATOR directly, as createFromParcel does.
            packValue.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // One local is reused for all four Long fields, which are written in declaration order;
        // the creator follows the same order.
        Long value = this.totalPrice;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeLong(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.totalTax;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeLong(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.totalFee;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeLong(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.payablePrice;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeLong(value);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class PriceDataBundleCreator implements Creator<PriceDataBundle> {
        public final PriceDataBundle createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            PassengerPack pack;
            // Each readInt takes in a presence flag, and a nonzero flag means a payload follows.
            // Skipping or reordering any read shifts every later field.
            if (parcel.readInt() != 0) {
                pack = PassengerPack.CREATOR.createFromParcel(parcel);
            } else {
                pack = null;
            }

            Long totalPrice;
            if (parcel.readInt() != 0) {
                totalPrice = parcel.readLong();
            } else {
                totalPrice = null;
            }

            Long totalTax;
            if (parcel.readInt() != 0) {
                totalTax = parcel.readLong();
            } else {
                totalTax = null;
            }

            Long totalFee;
            if (parcel.readInt() != 0) {
                totalFee = parcel.readLong();
            } else {
                totalFee = null;
            }

            Long payablePrice;
            if (parcel.readInt() != 0) {
                payablePrice = parcel.readLong();
            } else {
                payablePrice = null;
            }

            // The plain constructor is used rather than the mask one, so a 0 flag simply gives a
            // null field.
            return new PriceDataBundle(pack, totalPrice, totalTax, totalFee, payablePrice);
        }

        public final PriceDataBundle[] newArray(int size) {
            return new PriceDataBundle[size];
        }
    }
}
