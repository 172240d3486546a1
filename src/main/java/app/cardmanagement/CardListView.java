/*
 * Callbacks for a card list screen: a dialog response, an item action with its position and
 * Parcelable, the loading state and error text.
 */
package app.cardmanagement;

import android.os.Parcelable;

import app.dialog2.MessageDialog;

public interface CardListView {
    void handleResponse(MessageDialog messageDialog);

    void onItemAction(int position, Parcelable parcelable);

    void setLoading(boolean loading);

    void showError(String message);
}
