/*
 * Carries a ticket's count, trip type, cabin text, three optional price details for the passenger
 * groups and a list of DetailData through a Parcel. The writer writes count, a flagged type name,
 * the cabin string, three flagged price payloads, then the list size and each item. The creator
 * reads them back in exactly that order and rebuilds the object through its single constructor.
 * equals and hashCode cover all seven fields. The three prices are final, while count, type,
 * flightCabin and items are public and can be reassigned.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ticket summary with per-age-group prices and a list of detail items. flightCabin and items pass
 * through Intrinsics.checkNotNullParameter in the constructor, while type and the three prices may be null.
 */
public final class TicketInfoDataBundle implements Parcelable {
    public static final Parcelable.Creator<TicketInfoDataBundle> CREATOR = new TicketInfoDataBundleCreator();
    /**
     * count is stored and parcelled separately from items, and no code here links it to
     * items.size().
     */
    public int count;
    public TicketType type;
    public String flightCabin;
    /**
     * Final and nullable with no setters, so a bundle keeps the prices it was built with.
     */
    public final FairPriceDetails adultPrice;
    public final FairPriceDetails childPrice;
    public final FairPriceDetails infantPrice;
    public ArrayList<DetailData> items;

    public final FairPriceDetails getAdultPrice() {
        return this.adultPrice;
    }

    public final FairPriceDetails getChildPrice() {
        return this.childPrice;
    }

    public final String getFlightCabin() {
        return this.flightCabin;
    }

    public final FairPriceDetails getInfantPrice() {
        return this.infantPrice;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bundle's
     * parcel output, equals and hashCode.
     */
    public final ArrayList<DetailData> getItems() {
        return this.items;
    }

    public final TicketType getType() {
        return this.type;
    }

    public TicketInfoDataBundle(int count, TicketType type, String flightCabin, FairPriceDetails adultPrice, FairPriceDetails childPrice, FairPriceDetails infantPrice, ArrayList<DetailData> items) {
        Intrinsics.checkNotNullParameter(flightCabin, "flightCabin");
        Intrinsics.checkNotNullParameter(items, "mItems");
        this.count = count;
        this.type = type;
        this.flightCabin = flightCabin;
        this.adultPrice = adultPrice;
        this.childPrice = childPrice;
        this.infantPrice = infantPrice;
        this.items = items;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TicketInfoDataBundle) {
                TicketInfoDataBundle bundle = (TicketInfoDataBundle)other;
                // flightCabin is compared by content, and the list with ArrayList.equals, element
                // by element in order.
                if (this.count == bundle.count && Intrinsics.areEqual(this.type, bundle.type) && Intrinsics.areEqual((Object)this.flightCabin, (Object)bundle.flightCabin) && Intrinsics.areEqual(this.adultPrice, bundle.adultPrice) && Intrinsics.areEqual(this.childPrice, bundle.childPrice) && Intrinsics.areEqual(this.infantPrice, bundle.infantPrice) && Intrinsics.areEqual(this.items, bundle.items)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // count hashes to itself and starts the fold; with count 3 and a null type the running
        // value is (3*31 + 0)*31 = 2883 before flightCabin is added.
        int countHash = Integer.hashCode(this.count);
        countHash *= 31;
        int hash = 0;
        int result;
        int fieldHash;
        if (this.type != null) {
            result = this.type.hashCode();
        } else {
            result = hash;
        }

        result = (countHash + result) * 31;
        if (this.flightCabin != null) {
            fieldHash = this.flightCabin.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        if (this.adultPrice != null) {
            fieldHash = this.adultPrice.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        if (this.childPrice != null) {
            fieldHash = this.childPrice.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        if (this.infantPrice != null) {
            fieldHash = this.infantPrice.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        // A non-null empty list adds 1, ArrayList's hash for no elements, rather than 0.
        if (this.items != null) {
            hash = this.items.hashCode();
        }

        return result + hash;
    }

    public String toString() {
        int countValue = this.count;
        TicketType typeValue = this.type;
        String flightCabinValue = this.flightCabin;
        FairPriceDetails adultPriceValue = this.adultPrice;
        FairPriceDetails childPriceValue = this.childPrice;
        FairPriceDetails infantPriceValue = this.infantPrice;
        ArrayList<DetailData> itemsValue = this.items;
        StringBuilder sb = new StringBuilder();
        sb.append("TicketInfoDataBundle(count=");
        sb.append(countValue);
        sb.append(", type=");
        sb.append(typeValue);
        sb.append(", flightCabin=");
        sb.append(flightCabinValue);
        sb.append(", adultPrice=");
        sb.append(adultPriceValue);
        sb.append(", childPrice=");
        sb.append(childPriceValue);
        sb.append(", infantPrice=");
        sb.append(infantPriceValue);
        sb.append(", mItems=");
        sb.append(itemsValue);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // count is written bare, with no flag, because an int cannot be null.
        parcel.writeInt(this.count);
        TicketType typeValue = this.type;
        if (typeValue != null) {
            parcel.writeInt(1);
            // The type is sent by name, and Enum.valueOf on the reading side throws
            // IllegalArgumentException for a name that matches no constant.
            parcel.writeString(typeValue.name());
        } else {
            parcel.writeInt(0);
        }

        // No flag is written; writeString handles null by itself, and flightCabin is non-null when
        // it came through the constructor.
        parcel.writeString(this.flightCabin);
        FairPriceDetails price = this.adultPrice;
        if (price != null) {
            parcel.writeInt(1);
            price.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        price = this.childPrice;
        if (price != null) {
            parcel.writeInt(1);
            price.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        price = this.infantPrice;
        if (price != null) {
            parcel.writeInt(1);
            price.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // The list size goes first so the creator knows how many DetailData payloads follow. Items
        // have no presence flags, so each element must be non-null.
        parcel.writeInt(this.items.size());
        Iterator<DetailData> iterator = this.items.iterator();

        while(iterator.hasNext()) {
            DetailData item = iterator.next();
            // Each DetailData writes its own fields inline, and DetailData.CREATOR reads them
            // back.
            item.writeToParcel(parcel, 0);
        }

    }

    public static final class TicketInfoDataBundleCreator implements Creator<TicketInfoDataBundle> {
        public final TicketInfoDataBundle createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The first int is the count field, not a flag; the first flag follows it.
            int count = parcel.readInt();
            TicketType type;
            if (parcel.readInt() != 0) {
                type = Enum.valueOf(TicketType.class, parcel.readString());
            } else {
                type = null;
            }

            // Read without a flag to match writeString, and the constructor then rejects a null
            // result.
            String flightCabin = parcel.readString();
            FairPriceDetails adultPrice;
            FairPriceDetails childPrice;
            FairPriceDetails infantPrice;
            // Prices are read adult, child, infant, the same order writeToParcel uses.
            if (parcel.readInt() != 0) {
                adultPrice = FairPriceDetails.CREATOR.createFromParcel(parcel);
            } else {
                adultPrice = null;
            }

            if (parcel.readInt() != 0) {
                childPrice = FairPriceDetails.CREATOR.createFromParcel(parcel);
            } else {
                childPrice = null;
            }

            if (parcel.readInt() != 0) {
                infantPrice = FairPriceDetails.CREATOR.createFromParcel(parcel);
            } else {
                infantPrice = null;
            }

            int itemCount = parcel.readInt();
            // Sized ahead to the written count, then filled while the counter is decremented to
            // zero, so a size of 3 reads three DetailData payloads in the order they were written.
            ArrayList<DetailData> items = new ArrayList<>(itemCount);

            while(itemCount != 0) {
                items.add(DetailData.CREATOR.createFromParcel(parcel));
                --itemCount;
            }

            // The values read must line up with the constructor's parameter order: count, type,
            // flightCabin, adult, child, infant, items.
            return new TicketInfoDataBundle(count, type, flightCabin, adultPrice, childPrice, infantPrice, items);
        }

        public final TicketInfoDataBundle[] newArray(int size) {
            return new TicketInfoDataBundle[size];
        }
    }
}
