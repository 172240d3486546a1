/*
 * A Gson-mapped company within a bill category, holding its name, id, two SubscriberNo values,
 * logo URL, an includeChar flag and an input pattern string. Equality and hashing cover all seven
 * fields. The Parcelable code writes the fields in declaration order, putting a presence flag
 * before each nullable value that is not a string. The nested creator reads them back in the same
 * order and hands each subscriber number to SubscriberNo's own parcel code.
 */
package ir.welvotra.android.spbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Company implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public Integer id;
    @SerializedName("subscriberNo1")
    public SubscriberNo subscriberNo1;
    @SerializedName("subscriberNo2")
    public SubscriberNo subscriberNo2;
    @SerializedName("url")
    public String logoUrl;
    /**
     * A boxed Boolean with three states (true, false or unset), all of which survive a parcel
     * round trip.
     */
    @SerializedName("includeChar")
    public Boolean includeChar;
    /**
     * Read from the JSON key "input_regex"; this class only stores and carries it.
     */
    @SerializedName("input_regex")
    public String inputRegex;
    public static final Creator<Company> CREATOR = new Company.CompanyCreator();

    public final String getName() {
        return this.name;
    }

    public final Integer getId() {
        return this.id;
    }

    public final SubscriberNo getSubscriberNo1() {
        return this.subscriberNo1;
    }

    public final SubscriberNo getSubscriberNo2() {
        return this.subscriberNo2;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final Boolean getIncludeChar() {
        return this.includeChar;
    }

    public final String getInputRegex() {
        return this.inputRegex;
    }

    public Company(String name, Integer id, SubscriberNo subscriberNo1, SubscriberNo subscriberNo2, String logoUrl, Boolean includeChar, String inputRegex) {
        this.name = name;
        this.id = id;
        this.subscriberNo1 = subscriberNo1;
        this.subscriberNo2 = subscriberNo2;
        this.logoUrl = logoUrl;
        this.includeChar = includeChar;
        this.inputRegex = inputRegex;
    }

    @Override
    public String toString() {
        return "Company(name=" + this.name + ", id=" + this.id + ", subscriberNo1=" + this.subscriberNo1 + ", subscriberNo2=" + this.subscriberNo2 + ", logoUrl=" + this.logoUrl + ", includeChar=" + this.includeChar + ", inputRegex=" + this.inputRegex + ")";
    }

    @Override
    public int hashCode() {
        String text = this.name;
        int inputRegexHash = 0;
        // Fields are folded in with the 31 multiplier in declaration order, so name is scaled by
        // 31 to the sixth power and inputRegex is added last, unscaled.
        int hash = ( text != null ? text.hashCode() : 0) * 31;
        Integer id = this.id;
        hash = (hash + ( id != null ? id.hashCode() : 0)) * 31;
        SubscriberNo subscriberNo = this.subscriberNo1;
        hash = (hash + ( subscriberNo != null ? subscriberNo.hashCode() : 0)) * 31;
        subscriberNo = this.subscriberNo2;
        hash = (hash + ( subscriberNo != null ? subscriberNo.hashCode() : 0)) * 31;
        text = this.logoUrl;
        hash = (hash + ( text != null ? text.hashCode() : 0)) * 31;
        Boolean includeChar = this.includeChar;
        hash = (hash + ( includeChar != null ? includeChar.hashCode() : 0)) * 31;
        text = this.inputRegex;
        if (text != null) {
            inputRegexHash = text.hashCode();
        }

        return hash + inputRegexHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Company) {
                Company company = (Company)other;
                // Subscriber numbers are compared with SubscriberNo.equals through
                // Intrinsics.areEqual, so two nulls match and a null never matches a present
                // value.
                if (Intrinsics.areEqual(this.name, company.name) && Intrinsics.areEqual(this.id, company.id) && Intrinsics.areEqual(this.subscriberNo1, company.subscriberNo1) && Intrinsics.areEqual(this.subscriberNo2, company.subscriberNo2) && Intrinsics.areEqual(this.logoUrl, company.logoUrl) && Intrinsics.areEqual(this.includeChar, company.includeChar) && Intrinsics.areEqual(this.inputRegex, company.inputRegex)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags argument is not used here, and nested subscriber numbers are written with
        // flags 0.
        parcel.writeString(this.name);
        Integer id = this.id;
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeInt(id);
        } else {
            parcel.writeInt(0);
        }

        SubscriberNo subscriberNo = this.subscriberNo1;
        // A present subscriber number writes 1 followed by its own parcel body, while null writes
        // just 0, which tells the creator to skip SubscriberNo parsing.
        if (subscriberNo != null) {
            parcel.writeInt(1);
            subscriberNo.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        subscriberNo = this.subscriberNo2;
        if (subscriberNo != null) {
            parcel.writeInt(1);
            subscriberNo.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.logoUrl);
        Boolean includeChar = this.includeChar;
        // Two ints encode the Boolean: null gives 0, true gives 1, 1 and false gives 1, 0.
        if (includeChar != null) {
            parcel.writeInt(1);
            parcel.writeInt(includeChar ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        // Written last, so the creator must read it last as well.
        parcel.writeString(this.inputRegex);
    }

    public static final class CompanyCreator implements Creator<Company> {
        @Override
        public Company createFromParcel(Parcel in) {
            String name = in.readString();
            Integer id;
            // Each flag is read before its value; the order of these reads is the wire format and
            // must follow writeToParcel.
            if (in.readInt() != 0) {
                id = in.readInt();
            } else {
                id = null;
            }

            SubscriberNo subscriberNo1;
            if (in.readInt() != 0) {
                subscriberNo1 = SubscriberNo.CREATOR.createFromParcel(in);
            } else {
                subscriberNo1 = null;
            }

            SubscriberNo subscriberNo2;
            if (in.readInt() != 0) {
                subscriberNo2 = SubscriberNo.CREATOR.createFromParcel(in);
            } else {
                subscriberNo2 = null;
            }

            String logoUrl = in.readString();
            Boolean includeChar;
            if (in.readInt() != 0) {
                // Any nonzero second int reads as true, so the 1 written for true comes back as
                // true.
                includeChar = in.readInt() != 0;
            } else {
                includeChar = null;
            }

            // inputRegex is read inside the argument list; Java evaluates arguments left to right,
            // and since this is the only read there, it still comes after includeChar.
            return new Company(name, id, subscriberNo1, subscriberNo2, logoUrl, includeChar, in.readString());
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    }
}
