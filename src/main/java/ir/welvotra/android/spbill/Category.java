/*
 * A Gson-mapped bill category with a title, logo URL, numeric id and the companies under it,
 * forming part of the tree that BillCategoryResponse holds. Equality and hashing cover all four
 * fields. The Parcelable code writes the title, the logo URL, a flagged id and a flagged, sized
 * list of companies, each company through Company's own parcel code, and the creator reads them
 * back in that order.
 */
package ir.welvotra.android.spbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Category implements Parcelable {
    @SerializedName("title")
    public String title;
    /**
     * Filled from the JSON key "url", like the logo fields of the other response types.
     */
    @SerializedName("url")
    public String logoUrl;
    @SerializedName("id")
    public Integer id;
    /**
     * Declared as a List, though the parcel creator rebuilds it as an ArrayList when present;
     * setCompanies replaces the whole list.
     */
    @SerializedName("companies")
    public List<Company> companies;
    public static final Creator<Category> CREATOR = new Category.CategoryCreator();

    public final String getTitle() {
        return this.title;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final Integer getId() {
        return this.id;
    }

    public final List<Company> getCompanies() {
        return this.companies;
    }

    public final void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    public Category(String title, String logoUrl, Integer id, List<Company> companies) {
        this.title = title;
        this.logoUrl = logoUrl;
        this.id = id;
        this.companies = companies;
    }

    @Override
    public String toString() {
        return "Category(title=" + this.title + ", logoUrl=" + this.logoUrl + ", id=" + this.id + ", companies=" + this.companies + ")";
    }

    @Override
    public int hashCode() {
        String text = this.title;
        int companiesHash = 0;
        // Example with only title set: the hash is title.hashCode() multiplied by 31 three times,
        // since logoUrl, id and companies each add 0 at their step.
        int hash = ( text != null ? text.hashCode() : 0) * 31;
        text = this.logoUrl;
        hash = (hash + ( text != null ? text.hashCode() : 0)) * 31;
        Integer id = this.id;
        hash = (hash + ( id != null ? id.hashCode() : 0)) * 31;
        List<Company> companies = this.companies;
        if (companies != null) {
            companiesHash = companies.hashCode();
        }

        return hash + companiesHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Category) {
                Category category = (Category)other;
                // All four fields must match, nulls included; the lists are compared element by
                // element through Company.equals.
                if (Intrinsics.areEqual(this.title, category.title) && Intrinsics.areEqual(this.logoUrl, category.logoUrl) && Intrinsics.areEqual(this.id, category.id) && Intrinsics.areEqual(this.companies, category.companies)) {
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
        parcel.writeString(this.title);
        parcel.writeString(this.logoUrl);
        Integer id = this.id;
        // Example: id 7 writes 1 then 7, while a null id writes only 0.
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeInt(id);
        } else {
            parcel.writeInt(0);
        }

        Collection<Company> companies = this.companies;
        // A present list writes 1 and its size before the companies; the size tells the creator
        // how many Company records to read.
        if (companies != null) {
            parcel.writeInt(1);
            parcel.writeInt(companies.size());
            Iterator<Company> iterator = companies.iterator();

            while(iterator.hasNext()) {
                Company company = iterator.next();
                company.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class CategoryCreator implements Creator<Category> {
        @Override
        public Category createFromParcel(Parcel in) {
            String title = in.readString();
            String logoUrl = in.readString();
            Integer id;
            // The presence flag is checked first, because reading the value unconditionally would
            // misalign every later field.
            if (in.readInt() != 0) {
                id = in.readInt();
            } else {
                id = null;
            }

            ArrayList<Company> companies;
            if (in.readInt() != 0) {
                int count = in.readInt();
                companies = new ArrayList<>(count);

                // The counter runs down to 0, so exactly the written number is read, and the
                // Company records come back in their original order.
                for(; count != 0; --count) {
                    companies.add(Company.CREATOR.createFromParcel(in));
                }
            } else {
                companies = null;
            }

            return new Category(title, logoUrl, id, companies);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    }
}
