/*
 * Holds one company's details, including up to two subscriber-number descriptions, and moves them
 * through an Android Parcel. writeToParcel writes the fields in declaration order. Each nullable
 * boxed or nested value is preceded by an int flag: 1 when present, 0 when absent.
 * CompanyEntityCreator.createFromParcel reads them back in exactly that order, so the two methods
 * must change together. Nested SubscriberNoEntity values go through their own writeToParcel and
 * CREATOR. equals and hashCode compare all seven fields by value.
 */
package tr.com.telriro.android.bill.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyEntity implements Parcelable {

    public String name;
    public Integer id;
    public SubscriberNoEntity subscriberNo1;
    public SubscriberNoEntity subscriberNo2;
    public String logoUrl;
    public Boolean includeChar;
    public String inputRegex;

    /**
     * name must be non-null, and checkParameterIsNotNull throws, naming the parameter, if it is
     * null. Every other argument may be null and is stored as given.
     */
    public CompanyEntity(String name, Integer id, SubscriberNoEntity subscriberNo1, SubscriberNoEntity subscriberNo2, String logoUrl, Boolean includeChar, String inputRegex) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.id = id;
        this.subscriberNo1 = subscriberNo1;
        this.subscriberNo2 = subscriberNo2;
        this.logoUrl = logoUrl;
        this.includeChar = includeChar;
        this.inputRegex = inputRegex;
    }

    public final String getName() {
        return name;
    }

    public final Integer getId() {
        return id;
    }

    public final SubscriberNoEntity getSubscriberNo1() {
        return subscriberNo1;
    }

    public final SubscriberNoEntity getSubscriberNo2() {
        return subscriberNo2;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final Boolean getIncludeChar() {
        return includeChar;
    }

    public final String getInputRegex() {
        return inputRegex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(name);
        // Presence flag: an id of 7 is written as 1 then 7, and a null id as a single 0, so the
        // reader can restore null without a sentinel value.
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeInt(id);
        } else {
            parcel.writeInt(0);
        }
        SubscriberNoEntity subscriberNo1 = this.subscriberNo1;
        if (subscriberNo1 != null) {
            parcel.writeInt(1);
            // The nested entity appends its own fields directly after the flag; 0 passes no write
            // flags.
            subscriberNo1.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        SubscriberNoEntity subscriberNo2 = this.subscriberNo2;
        if (subscriberNo2 != null) {
            parcel.writeInt(1);
            subscriberNo2.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(logoUrl);
        Boolean includeChar = this.includeChar;
        if (includeChar != null) {
            parcel.writeInt(1);
            // A present Boolean takes two ints: flag 1, then 1 for true or 0 for false. A null
            // Boolean is a single 0.
            parcel.writeInt(includeChar ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(inputRegex);
    }

    @Override
    public String toString() {
        return "CompanyEntity(name=" + this.name + ", id=" + this.id + ", subscriberNo1=" + this.subscriberNo1 + ", subscriberNo2=" + this.subscriberNo2 + ", logoUrl=" + this.logoUrl + ", includeChar=" + this.includeChar + ", inputRegex=" + this.inputRegex + ")";
    }


    /**
     * Builds a 31-based polynomial over all seven fields in order. Each running total has the next
     * field's hash added and is then multiplied by 31, and inputRegex is added last without the
     * multiply. Null fields count as 0, so an instance with every field null hashes to 0.
     */
    @Override
    public int hashCode() {
        String name = this.name;
        int i = 0;
        int nameHash = (name != null ? name.hashCode() : 0) * 31;
        Integer id = this.id;
        int idHash = (nameHash + (id != null ? Integer.hashCode(id.intValue()) : 0)) * 31;
        SubscriberNoEntity subscriberNo1 = this.subscriberNo1;
        int subscriberNo1Hash = (idHash + (subscriberNo1 != null ? subscriberNo1.hashCode() : 0)) * 31;
        SubscriberNoEntity subscriberNo2 = this.subscriberNo2;
        int subscriberNo2Hash = (subscriberNo1Hash + (subscriberNo2 != null ? subscriberNo2.hashCode() : 0)) * 31;
        String logoUrl = this.logoUrl;
        int logoUrlHash = (subscriberNo2Hash + (logoUrl != null ? logoUrl.hashCode() : 0)) * 31;
        Boolean includeChar = this.includeChar;
        int includeCharHash = (logoUrlHash + (includeChar != null ? includeChar.hashCode() : 0)) * 31;
        String inputRegex = this.inputRegex;
        if (inputRegex != null) {
            i = inputRegex.hashCode();
        }
        return includeCharHash + i;
    }

    /**
     * Reference-equal objects match at once. Otherwise obj must be a CompanyEntity whose seven
     * fields each match under Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CompanyEntity) {
                CompanyEntity companyEntity = (CompanyEntity) obj;
                if (!Intrinsics.areEqual(this.name, companyEntity.name) || !Intrinsics.areEqual(this.id, companyEntity.id) || !Intrinsics.areEqual(this.subscriberNo1, companyEntity.subscriberNo1) || !Intrinsics.areEqual(this.subscriberNo2, companyEntity.subscriberNo2) || !Intrinsics.areEqual(this.logoUrl, companyEntity.logoUrl) || !Intrinsics.areEqual(this.includeChar, companyEntity.includeChar) || !Intrinsics.areEqual(this.inputRegex, companyEntity.inputRegex)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild CompanyEntity instances from a
     * Parcel.
     */
    public static final Creator<CompanyEntity> CREATOR = new CompanyEntityCreator();

    public static final class CompanyEntityCreator implements Parcelable.Creator<CompanyEntity> {
        @Override
        public final CompanyEntity createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates the arguments left to right, so each readInt flag is consumed just
            // before the value it guards, matching writeToParcel's order. A flag of 0 yields null
            // without reading a value. A null name in the parcel makes the constructor throw.
            return new CompanyEntity(in.readString(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? SubscriberNoEntity.CREATOR.createFromParcel(in) : null,
                    in.readInt() != 0 ? SubscriberNoEntity.CREATOR.createFromParcel(in) : null,
                    in.readString(),
                    in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null,
                    in.readString());
        }

        /**
         * Allocates a typed array when a Parcel reads an array of these; every slot starts null.
         */
        @Override
        public final CompanyEntity[] newArray(int size) {
            return new CompanyEntity[size];
        }
    }


}
