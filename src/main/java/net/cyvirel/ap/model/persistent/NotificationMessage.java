/*
 * Stores a notification message, an operation code plus text, in the Messages table; it is parsed
 * from JSON and carried between components in a Parcel.
 */
package net.cyvirel.ap.model.persistent;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dorlerio.aspardproject.data.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "Messages")
public class NotificationMessage implements Parcelable {
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "OpCode")
    private int opCode = 0;

    @DatabaseField(columnName = "Text")
    private String text;

    public NotificationMessage() {
    }

    /**
     * Reads in writeToParcel order; id is not parcelled and is 0 on the copy.
     */
    NotificationMessage(Parcel in) {
        opCode = in.readInt();
        text = in.readString();
    }

    /**
     * Keys come from AppPreferences. opCode is read first, so if it is missing or not an int, the
     * text is never read and both keep their defaults of 0 and null. A missing text alone keeps
     * the opCode that was already parsed.
     */
    public static NotificationMessage fromJSON(JSONObject jsonObject) {
        NotificationMessage df = new NotificationMessage();
        try {
            df.opCode = jsonObject.getInt(AppPreferences.OP_CODE_KEY);
            df.text = jsonObject.getString(AppPreferences.TEXT_KEY);
        } catch (JSONException e) {
            // fields that could not be read keep their defaults
        }
        return df;
    }

    public int getId() {
        return id;
    }

    public int getOpCode() {
        return opCode;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opCode);
        dest.writeString(text);
    }

    public static Creator CREATOR = new Creator() {
        @Override
        public NotificationMessage createFromParcel(Parcel source) {
            return new NotificationMessage(source);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };

}
