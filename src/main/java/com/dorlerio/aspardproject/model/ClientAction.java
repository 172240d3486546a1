/*
 * Immutable value holding an action's title, message text, deeplink, button text and a force flag,
 * filled from JSON through Gson key names and passed between Android components as a Parcelable.
 * CREATOR rebuilds an instance by reading fields in exactly the order writeToParcel writes them,
 * so both must change together. equals, hashCode and toString each cover all five fields.
 */
package com.dorlerio.aspardproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.common.model.GsonModel;

import v.w.c.k;

public final class ClientAction implements Parcelable, GsonModel {
    /**
     * Gson matches JSON keys to these annotation values, not to field names, so a field can be
     * renamed freely but changing a key stops existing payloads from filling it.
     */
    @SerializedName(value = "ti")
    public final String actionTitle;
    @SerializedName(value = "ms")
    public final String actionText;
    @SerializedName(value = "adp")
    public final String actionDeeplink;
    @SerializedName(value = "anm")
    public final String actionBottunText;
    @SerializedName(value = "fc")
    public final boolean forceAction;


    public static final Creator<ClientAction> CREATOR = new Creator<ClientAction>() {
        @Override
        public ClientAction createFromParcel(Parcel in) {
            k.e(in, "parcel");
            // Reads title, text, deeplink and button text, then the flag int, where any nonzero
            // value becomes true.
            return new ClientAction(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0
            );
        }

        @Override
        public ClientAction[] newArray(int size) {
            return new ClientAction[size];
        }
    };

    /**
     * Only actionText and actionBottunText are passed to k.e; title and deeplink are stored as
     * given, and hashCode allows them to be null.
     */
    public ClientAction(String actionTitle, String actionText, String actionDeeplink, String actionBottunText, boolean forceAction) {
        k.e(actionText, "actionText");
        k.e(actionBottunText, "actionBottunText");
        this.actionTitle = actionTitle;
        this.actionText = actionText;
        this.actionDeeplink = actionDeeplink;
        this.actionBottunText = actionBottunText;
        this.forceAction = forceAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        k.e(parcel, "out");
        parcel.writeString(this.actionTitle);
        parcel.writeString(this.actionText);
        parcel.writeString(this.actionDeeplink);
        parcel.writeString(this.actionBottunText);
        // Written as 1 or 0 so createFromParcel can recover it with != 0.
        parcel.writeInt(this.forceAction ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientAction)) {
            return false;
        }
        ClientAction clientAction = (ClientAction) other;
        if (!k.a(this.actionTitle, clientAction.actionTitle)) {
            return false;
        }
        if (!k.a(this.actionText, clientAction.actionText)) {
            return false;
        }
        if (!k.a(this.actionDeeplink, clientAction.actionDeeplink)) {
            return false;
        }
        // Equal button text hands the result to the flag comparison; any other case is unequal.
        if (k.a(this.actionBottunText, clientAction.actionBottunText)) {
            return this.forceAction == clientAction.forceAction;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.actionTitle;
        // A null title or deeplink counts as 0; for example, every string hashing to 0 with
        // forceAction true gives 0 before the last step, then 1.
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + this.actionText.hashCode()) * 31;
        String str2 = this.actionDeeplink;
        int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.actionBottunText.hashCode()) * 31;
        boolean z = this.forceAction;
        if (z) {
            z = true;
        }
        return hashCode2 + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ClientAction(actionTitle=" + this.actionTitle + ", actionText=" + this.actionText + ", actionDeeplink=" + this.actionDeeplink + ", actionBottunText=" + this.actionBottunText + ", forceAction=" + this.forceAction + ")";
    }
}
