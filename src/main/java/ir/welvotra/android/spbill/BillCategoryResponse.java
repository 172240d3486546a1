/*
 * A Gson-mapped response holding a list of bill categories, with equality, hashing and a text form
 * over that one list, and Parcelable support so it can move between Android components.
 * writeToParcel and the nested creator must agree on the layout: a presence flag, then the size,
 * then each Category in turn, which is written and read through Category's own parcel code.
 */
package ir.welvotra.android.spbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BillCategoryResponse implements Parcelable {
    /**
     * Gson fills this from the JSON key "categories"; it stays null when the key is missing and
     * the object came from the no-argument constructor.
     */
    @SerializedName("categories")
    public ArrayList<Category> categories;
    public static final Creator<BillCategoryResponse> CREATOR = new BillCategoryResponse.BillCategoryResponseCreator();

    public final ArrayList<Category> getCategories() {
        return this.categories;
    }

    public final void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public BillCategoryResponse(ArrayList<Category> categories) {
        this.categories = categories;
    }

    // Bit 1 of the mask means categories was left out.
    public BillCategoryResponse(ArrayList categories, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : categories);
    }

    /**
     * Leaves categories null; Gson can use this no-argument constructor when it creates instances.
     */
    public BillCategoryResponse() {
        this(null, 1, null);
    }

    @Override
    public String toString() {
        return "BillCategoryResponse(categories=" + this.categories + ")";
    }

    @Override
    public int hashCode() {
        ArrayList<Category> categories = this.categories;
        // A null list hashes to 0, matching equals, which treats two null lists as equal.
        return categories != null ? categories.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BillCategoryResponse) {
                BillCategoryResponse response = (BillCategoryResponse)other;
                if (Intrinsics.areEqual(this.categories, response.categories)) {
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
        Collection<Category> categories = this.categories;
        if (categories != null) {
            // Layout example: two categories write 1, 2 and then both Category bodies; a null list
            // writes a single 0. An empty list writes 1, 0 and is read back as an empty list, not
            // as null.
            parcel.writeInt(1);
            parcel.writeInt(categories.size());
            Iterator<Category> iterator = categories.iterator();

            while(iterator.hasNext()) {
                Category category = iterator.next();
                category.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class BillCategoryResponseCreator implements Creator<BillCategoryResponse> {
        @Override
        public BillCategoryResponse createFromParcel(Parcel in) {
            ArrayList<Category> categories;
            if (in.readInt() != 0) {
                int count = in.readInt();
                categories = new ArrayList<>(count);

                // The counter runs down to 0, so exactly the written count is read, and a count of
                // 0 skips the loop.
                for(; count != 0; --count) {
                    categories.add(Category.CREATOR.createFromParcel(in));
                }
            } else {
                categories = null;
            }

            return new BillCategoryResponse(categories);
        }

        @Override
        public BillCategoryResponse[] newArray(int size) {
            return new BillCategoryResponse[size];
        }
    }
}
