/*
 * Holds one received push notification in the Notifications table, linked to up to two
 * NotificationMessage rows, and passes it between components as a Parcelable. fromBundle builds it
 * from the push payload bundle and parses the message field as JSON. The date and the read and
 * showInMain state are set afterwards through setters. Because writeToParcel calls date.getTime(),
 * a date must be set before the object is parcelled.
 */
package net.cyvirel.ap.model.persistent;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dorlerio.aspardproject.data.AppPreferences;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "Notifications")
public class PushNotificationObject implements Parcelable {
    //auto generated key
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "Alert")
    private String alert;

    @DatabaseField(columnName = "CallType")
    private int callType;

    @DatabaseField(columnName = "CallId")
    private String callId;

    @DatabaseField(columnName = "Read")
    private boolean read = false;

    @DatabaseField(columnName = "ShowInMain")
    private boolean showInMain = false;

    @DatabaseField(columnName = "Date")
    private Date date;

    /**
     * foreignAutoCreate makes ORMLite insert the message row when this notification is created,
     * and foreignAutoRefresh loads it back in full when the notification is queried; either
     * message may be null.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, canBeNull = true)
    private NotificationMessage message = null;
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, canBeNull = true)
    private NotificationMessage returnedMessage = null;

    public PushNotificationObject() {
    }

    /**
     * Order matches writeToParcel. id is not parcelled and takes its default on the copy.
     */
    PushNotificationObject(Parcel in) {
        alert = in.readString();
        callType = in.readInt();
        callId = in.readString();
        date = new Date(in.readLong());
        message = in.readParcelable(NotificationMessage.class.getClassLoader());
        returnedMessage = in.readParcelable(NotificationMessage.class.getClassLoader());
        read = in.readByte() != 0;
        showInMain = in.readByte() != 0;
    }

    /**
     * Every value is read as a String. CALL_TYPE_KEY must hold a decimal integer: a missing or
     * non-numeric value makes parseInt throw NumberFormatException, which is not caught here and
     * leaves the method. Only JSONException from a malformed message is caught, and then the
     * object is returned with the fields already set and message left null.
     */
    public static PushNotificationObject fromBundle(Bundle bundle) {
        PushNotificationObject notificationObject = new PushNotificationObject();
        try {
            notificationObject.alert = (String) bundle.get(AppPreferences.ALERT_KEY);
            notificationObject.callType = Integer.parseInt((String) bundle.get(AppPreferences.CALL_TYPE_KEY));
            String callId = (String) bundle.get(AppPreferences.CALL_ID_KEY);
            if (callId != null) {
                notificationObject.callId = callId;
            }

            // The message payload arrives as JSON text holding the op-code and text keys and is
            // parsed into a NotificationMessage; returnedMessage is never filled here.
            String messageStr = (String) bundle.get(AppPreferences.MESSAGE_KEY);
            if (messageStr != null) {
                notificationObject.message = NotificationMessage.fromJSON(new JSONObject(messageStr));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notificationObject;
    }

    public String getAlert() {
        return alert;
    }

    public Date getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public NotificationMessage getMessage() {
        return message;
    }

    public NotificationMessage getReturnedMessage() {
        return returnedMessage;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isShowInMain() {
        return showInMain;
    }

    public void setShowInMain(boolean showInMain) {
        this.showInMain = showInMain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alert);
        dest.writeInt(callType);
        dest.writeString(callId);
        dest.writeLong(date.getTime());
        // writeParcelable records each nested message's class, or a null marker, so both null and
        // non-null messages read back in the constructor.
        dest.writeParcelable(message, 0);
        dest.writeParcelable(returnedMessage, 0);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeByte((byte) (showInMain ? 1 : 0));
    }

    public static Creator CREATOR = new Creator() {
        @Override
        public PushNotificationObject createFromParcel(Parcel source) {
            return new PushNotificationObject(source);
        }

        @Override
        public PushNotificationObject[] newArray(int size) {
            return new PushNotificationObject[size];
        }
    };
}
