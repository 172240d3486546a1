/*
 * Bundle of service categories, header and featured category ids, promotions, favorite and
 * all-service id lists, and a recent-transaction title and switch. Gson fills it from JSON, and
 * Android can pass it between components as a Parcelable. writeToParcel and
 * SyncDataCreator.createFromParcel share a positional layout with no field names, so the two must
 * change together. equals and hashCode cover all eight fields, and lists are compared element by
 * element in order.
 */
package ir.welvotra.android.ui.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.cyvirel.app.internal.GsonSerialization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import ir.welvotra.android.home.ServiceCategory;

public final class SyncData implements GsonSerialization, Parcelable {
    /**
     * Read from the JSON key categories; each ServiceCategory is parceled through Java
     * serialization, so its type must be Serializable.
     */
    @SerializedName("categories")
    public final ArrayList<ServiceCategory> categories;
    @SerializedName("header")
    public final int headerCategoryID;
    /**
     * Comes from the JSON key footer; unlike the other lists, it has no null flag in the parcel,
     * so it must be non-null before writeToParcel, and a parceled copy is never null.
     */
    @SerializedName("footer")
    public final ArrayList<Promotion> promotionList;
    @SerializedName("featuredCategory")
    public final int featuredCategory;
    @SerializedName("favoriteCategory")
    public final ArrayList<Integer> favoriteCategory;
    @SerializedName("allServices")
    public final ArrayList<Integer> allServices;
    /**
     * The recent-transaction title and its enable switch come from the JSON keys rtnm and rtcen.
     */
    @SerializedName("rtnm")
    public final String recentTransactionTitle;
    @SerializedName("rtcen")
    public final boolean enableRecentTransaction;

    /**
     * Android looks up this static CREATOR by name when unparceling.
     */
    public static final Parcelable.Creator<SyncData> CREATOR = new SyncDataCreator();

    public SyncData(ArrayList<ServiceCategory> categories, int headerCategoryID, ArrayList<Promotion> promotionList, int featuredCategory,
            ArrayList<Integer> favoriteCategory, ArrayList<Integer> allServices, String recentTransactionTitle, boolean enableRecentTransaction) {
        this.categories = categories;
        this.headerCategoryID = headerCategoryID;
        this.promotionList = promotionList;
        this.featuredCategory = featuredCategory;
        this.favoriteCategory = favoriteCategory;
        this.allServices = allServices;
        this.recentTransactionTitle = recentTransactionTitle;
        this.enableRecentTransaction = enableRecentTransaction;
    }

    public static final class SyncDataCreator implements Parcelable.Creator<SyncData> {

        @Override
        public SyncData[] newArray(int i) {
            return new SyncData[i];
        }

        @Override
        public SyncData createFromParcel(Parcel parcel) {
            ArrayList<ServiceCategory> categories;
            // A leading 0 stands for a null list and 1 for a present one, so an empty list comes
            // back empty rather than null.
            if (parcel.readInt() != 0) {
                int categoryCount = parcel.readInt();
                categories = new ArrayList<>(categoryCount);
                // Counts down to zero, reading exactly the number of entries the writer recorded.
                while (categoryCount != 0) {
                    categories.add((ServiceCategory) parcel.readSerializable());
                    categoryCount--;
                }
            } else {
                categories = null;
            }
            int headerCategoryID = parcel.readInt();
            int promotionCount = parcel.readInt();
            ArrayList<Promotion> promotions = new ArrayList<>(promotionCount);
            while (promotionCount != 0) {
                // Promotions are read inline through Promotion.CREATOR with no class tag, matching
                // the direct writeToParcel calls on the writing side.
                promotions.add(Promotion.CREATOR.createFromParcel(parcel));
                promotionCount--;
            }
            int featuredCategory = parcel.readInt();
            ArrayList<Integer> favoriteCategory = null;
            // Same flag, count and values scheme as categories; for example, the ints 1, 2, 3, 7
            // give the list [3, 7], and a lone 0 gives null.
            if (parcel.readInt() != 0) {
                int favoriteCount = parcel.readInt();
                favoriteCategory = new ArrayList<>(favoriteCount);
                while (favoriteCount != 0) {
                    favoriteCategory.add(Integer.valueOf(parcel.readInt()));
                    favoriteCount--;
                }
            }
            ArrayList<Integer> allServices = null;
            if (parcel.readInt() != 0) {
                int serviceCount = parcel.readInt();
                allServices = new ArrayList<>(serviceCount);
                while (serviceCount != 0) {
                    allServices.add(Integer.valueOf(parcel.readInt()));
                    serviceCount--;
                }
            }
            String readString = parcel.readString();
            // The boolean travels as an int, and any nonzero value reads as true.
            boolean z = parcel.readInt() != 0;
            return new SyncData(categories, headerCategoryID, promotions, featuredCategory, favoriteCategory, allServices, readString, z);
        }
    }

    public final ArrayList<Integer> getAllServices() {
        return allServices;
    }

    public final ArrayList<ServiceCategory> getCategories() {
        return categories;
    }

    public final boolean getEnableRecentTransaction() {
        return enableRecentTransaction;
    }

    public final ArrayList<Integer> getFavoriteCategory() {
        return favoriteCategory;
    }

    public final int getFeaturedCategory() {
        return featuredCategory;
    }

    public final int getHeaderCategoryID() {
        return headerCategoryID;
    }

    public final ArrayList<Promotion> getPromotionList() {
        return promotionList;
    }

    public final String getRecentTransactionTitle() {
        return recentTransactionTitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The instanceof test comes first in the || chain, so the casts after it run only on
            // SyncData; a null argument fails that test and yields false.
            if (!(obj instanceof SyncData) || !Objects.equals(this.categories, ((SyncData) obj).categories) || this.headerCategoryID != ((SyncData) obj).headerCategoryID || !Objects.equals(this.promotionList, ((SyncData) obj).promotionList) || this.featuredCategory != ((SyncData) obj).featuredCategory || !Objects.equals(this.favoriteCategory, ((SyncData) obj).favoriteCategory) || !Objects.equals(this.allServices, ((SyncData) obj).allServices) || !Objects.equals(this.recentTransactionTitle, ((SyncData) obj).recentTransactionTitle) || this.enableRecentTransaction != ((SyncData) obj).enableRecentTransaction) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        ArrayList<ServiceCategory> categoryList = this.categories;
        int i = 0;
        // A 31-multiplier fold over all eight fields in declared order, where a null list or title
        // adds 0 and the flag adds 1 or 0, so equal objects hash equal.
        int hashCode = (((categoryList != null ? categoryList.hashCode() : 0) * 31) + Integer.hashCode(this.headerCategoryID)) * 31;
        ArrayList<Promotion> promotions = this.promotionList;
        int hashCode2 = (((hashCode + (promotions != null ? promotions.hashCode() : 0)) * 31) + Integer.hashCode(this.featuredCategory)) * 31;
        ArrayList<Integer> favorites = this.favoriteCategory;
        int hashCode3 = (hashCode2 + (favorites != null ? favorites.hashCode() : 0)) * 31;
        ArrayList<Integer> services = this.allServices;
        int hashCode4 = (hashCode3 + (services != null ? services.hashCode() : 0)) * 31;
        String str = this.recentTransactionTitle;
        if (str != null) {
            i = str.hashCode();
        }
        int i2 = (hashCode4 + i) * 31;
        return i2 + (this.enableRecentTransaction ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SyncData(categories=" + this.categories + ", headerCategoryID=" + this.headerCategoryID + ", promotionList=" + this.promotionList + ", featuredCategory=" + this.featuredCategory + ", favoriteCategory=" + this.favoriteCategory + ", allServices=" + this.allServices + ", recentTransactionTitle=" + this.recentTransactionTitle + ", enableRecentTransaction=" + this.enableRecentTransaction + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the read order in SyncDataCreator.createFromParcel, since
        // nothing in the parcel names the fields.
        Collection<ServiceCategory> collection = this.categories;
        if (collection != null) {
            // Writes 1, then the size, then each item; a null list writes a single 0.
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            Iterator<ServiceCategory> it = collection.iterator();
            while (it.hasNext()) {
                parcel.writeSerializable(it.next());
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.headerCategoryID);
        Collection<Promotion> collection2 = this.promotionList;
        // After the count, each promotion is appended inline with flags 0, so its six values
        // follow one another directly.
        parcel.writeInt(collection2.size());
        Iterator<Promotion> it2 = collection2.iterator();
        while (it2.hasNext()) {
            it2.next().writeToParcel(parcel, 0);
        }
        parcel.writeInt(this.featuredCategory);
        Collection<Integer> collection3 = this.favoriteCategory;
        if (collection3 != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection3.size());
            Iterator<Integer> it3 = collection3.iterator();
            while (it3.hasNext()) {
                parcel.writeInt(it3.next().intValue());
            }
        } else {
            parcel.writeInt(0);
        }
        Collection<Integer> collection4 = this.allServices;
        // allServices uses the same flag scheme, so an empty list writes 1 then 0, and a null list
        // writes only 0.
        if (collection4 != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection4.size());
            Iterator<Integer> it4 = collection4.iterator();
            while (it4.hasNext()) {
                parcel.writeInt(it4.next().intValue());
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.recentTransactionTitle);
        // Stored as 1 or 0 and read back with any nonzero value meaning true.
        parcel.writeInt(this.enableRecentTransaction ? 1 : 0);
    }
}
