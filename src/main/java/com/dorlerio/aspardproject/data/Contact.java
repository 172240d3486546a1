package com.dorlerio.aspardproject.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The parcel constructor reads fields in exactly the order writeToParcel writes them: name, items,
 * uri string, description. label is not part of the parcel.
 */
public class Contact implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ContactCreator();
    private String label;
    private Uri uri;
    private String description;
    private String name;
    private ArrayList items;

    /**
     * Constructor of Contact class.
     */
    public Contact() {
        items = new ArrayList();
    }

    /**
     * Constructor of Contact class.
     *
     * @param parcel Parcel object that contains a set of serializable objects. used for
     *               passing serialized objects to other components such as fragments and activities.
     */

    public Contact(Parcel parcel) {
        this.name = parcel.readString();
        // Items are read back with String's class loader, so the elements are expected to be
        // strings.
        this.items = parcel.readArrayList(String.class.getClassLoader());
        this.uri = Uri.parse(parcel.readString());
        this.description = parcel.readString();
    }

    /**
     * Gets the name of contact.
     *
     * @return name of contact.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the Uri of contact.
     *
     * @param aUri the Uri of contact.
     */
    public void setUri(Uri aUri) {
        this.uri = aUri;
    }

    /**
     * Sets name of contact.
     *
     * @param aName the name of contact.
     */
    public void setName(String aName) {
        this.name = aName;
    }

    /**
     * Sets the items of contact.
     *
     * @param aItems the items of contact.
     */
    public void setItems(ArrayList aItems) {
        // Shallow copy: later changes to the caller's list do not affect this contact, but the
        // elements are shared. aItems must not be null.
        this.items = (ArrayList) aItems.clone();
    }

    /**
     * Gets the items of contact.
     *
     * @return aItems the items of contact.
     */
    public ArrayList getItems() {
        // Returns the internal list itself, so changes made through it affect this contact.
        return this.items;
    }

    /**
     * Sets description of contact.
     *
     * @param aDesc the description of contact.
     */
    public void setDescription(String aDesc) {
        this.description = aDesc;
    }

    /**
     * Gets the URI of contact.
     *
     * @return Uri of contact.
     */
    public Uri getUri() {
        return this.uri;
    }

    /**
     * Sets label of contact.
     *
     * @param aLabel the label of contact.
     */
    public void setLabel(String aLabel) {
        this.label = aLabel;
    }

    /**
     * Gets the description of contact.
     *
     * @return description of contact.
     */
    public String getDescription() {
        return this.description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the label of contact.
     *
     * @return label of contact.
     */
    public String getLabel() {
        return this.label;
    }

    @Override
    public String toString() {
        // For example, name "x" with items [a, b] gives "x [a, b] ", with a trailing space.
        String res = name + " " + items + " ";
        return res;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(this.name);
        dest.writeArray(items.toArray());
        // uri must be set before parcelling, because toString is called on it.
        dest.writeString(this.uri.toString());
        dest.writeString(this.description);
    }

}
