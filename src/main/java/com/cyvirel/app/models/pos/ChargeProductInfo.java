/*
 * Describes one charge product as Gson reads it from short JSON keys: an id, a title, three lists
 * of numbers, and flags, type codes and message texts. Identity is the product id alone, which
 * equals and hashCode share, and equals also accepts a PosMobileOperator whose code matches the
 * id. The object can be written to an Android Parcel and rebuilt from one; each list is preceded
 * by a marker byte so a null list comes back as null instead of as an empty list.
 */
package com.cyvirel.app.models.pos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean model for representing of Charge module product model.
 */
final public class ChargeProductInfo implements Parcelable {
    /**
     * Identifier of charge product
     */
    @SerializedName("id")
    private int productId;

    /**
     * Title of charge product item
     */
    @SerializedName("tl")
    private String title;

    /**
     * List of available price for charge product
     */
    @SerializedName("lp")
    private List<Long> priceList;

    /**
     * List of available times
     */
    @SerializedName("lt")
    private List<Long> timeList;

    /**
     * List of weights of charge product
     */
    @SerializedName("lw")
    private List<Long> weightList;

    /**
     * Specifies that this charge product is customizable or not.
     */
    @SerializedName("cu")
    private boolean customizable;

    /**
     * Type of this charge product
     */
    @SerializedName("tp")
    private int productType;

    /**
     * Time constraint
     */
    @SerializedName("tt")
    private int timeType;

    /**
     * Weight of this product
     */
    @SerializedName("tw")
    private int tierWeight;

    /**
     * Title of message
     */
    @SerializedName("mt")
    private String messageTitle;

    /**
     * Value of message
     */
    @SerializedName("mv")
    private String messageValue;

    /**
     * Warning of message
     */
    @SerializedName("mw")
    private String messageWarning;

    /**
     * Gson can build instances through this no-argument constructor before it fills the fields.
     */
    public ChargeProductInfo() {

    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public String getMessageTitle() {
        return messageTitle;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ChargeProductInfo) {
            return productId == ((ChargeProductInfo) o).productId;
        } else if (o instanceof PosMobileOperator) {
            return productId == ((PosMobileOperator) o).getCode();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode in line with equals for any two products with the same
        // id.
        return productId;
    }

    public List<Long> getTimeList() {
        return timeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getMessageValue() {
        return messageValue;
    }

    public List<Long> getPriceList() {
        return priceList;
    }

    public String getMessageWarning() {
        return messageWarning;
    }

    public int getTierWeight() {
        return tierWeight;
    }

    public List<Long> getWeightList() {
        return weightList;
    }

    public boolean isCustomizable() {
        return customizable;
    }

    public ChargeProductInfo(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; any change to one side must
        // be made on the other.
        productId = in.readInt();
        title = in.readString();
        // A 0x01 marker means a list follows and is read into a new ArrayList; any other byte
        // leaves the field null.
        if (in.readByte() == 0x01) {
            priceList = new ArrayList<Long>();
            // The Long class loader is passed so readList can rebuild the boxed Long values.
            in.readList(priceList, Long.class.getClassLoader());
        } else {
            priceList = null;
        }
        if (in.readByte() == 0x01) {
            timeList = new ArrayList<Long>();
            in.readList(timeList, Long.class.getClassLoader());
        } else {
            timeList = null;
        }
        if (in.readByte() == 0x01) {
            weightList = new ArrayList<Long>();
            in.readList(weightList, Long.class.getClassLoader());
        } else {
            weightList = null;
        }
        // Any nonzero byte counts as true; writeToParcel only writes 0x01 or 0x00.
        customizable = in.readByte() != 0x00;
        productType = in.readInt();
        timeType = in.readInt();
        tierWeight = in.readInt();
        messageTitle = in.readString();
        messageValue = in.readString();
        messageWarning = in.readString();
    }

    /**
     * Writes this object into the parcel
     *
     * @param dest  parcel to write into
     * @param flags write flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeString(title);
        // The marker byte comes first so the reader knows whether a list follows; an empty list
        // still gets 0x01 and is written with size zero.
        if (priceList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(priceList);
        }
        if (timeList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(timeList);
        }
        if (weightList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(weightList);
        }
        // The boolean is stored as one byte, 0x01 for true and 0x00 for false.
        dest.writeByte((byte) (customizable ? 0x01 : 0x00));
        dest.writeInt(productType);
        dest.writeInt(timeType);
        dest.writeInt(tierWeight);
        dest.writeString(messageTitle);
        dest.writeString(messageValue);
        dest.writeString(messageWarning);
    }

    /**
     * Creates ChargeProductInfo instances from a parcel
     */
    public static final Parcelable.Creator<ChargeProductInfo> CREATOR = new Parcelable.Creator<ChargeProductInfo>() {
        @Override
        public ChargeProductInfo createFromParcel(Parcel in) {
            return new ChargeProductInfo(in);
        }

        @Override
        public ChargeProductInfo[] newArray(int size) {
            return new ChargeProductInfo[size];
        }
    };

}
