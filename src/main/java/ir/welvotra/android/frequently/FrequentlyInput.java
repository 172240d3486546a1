/*
 * Common shape of a saved input: a name picked by the isFa flag, a value string, a default flag,
 * list items and parcel support.
 */
package ir.welvotra.android.frequently;

import android.os.Parcelable;

import app.collections.ListSupplier;

public interface FrequentlyInput extends ListSupplier, Parcelable {
    String getName(boolean isFa);

    String getValue();

    boolean isDefault();

    void setDefault(boolean isDefault);

    void setName(String name, boolean isFa);
}
