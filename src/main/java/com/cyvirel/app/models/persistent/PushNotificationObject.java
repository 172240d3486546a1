/*
 * Stores a received push notification (alert text, call type and id, date, and read and
 * main-screen flags) with up to two linked message rows, and carries it between components as a
 * Parcelable. Through foreignAutoCreate and foreignAutoRefresh, ORMLite creates the linked
 * NotificationMessage rows when this row is created and loads them when it is read. The generated
 * id is not parceled, so an unparceled copy has id 0.
 */
package com.cyvirel.app.models.persistent;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Notifications")
public class PushNotificationObject implements Parcelable{
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField(columnName = "Alert")
	private String alert;
	
	@DatabaseField(columnName = "CallType")
	private int callType;

	@DatabaseField(columnName = "CallId")
	private String callId;
	
	@DatabaseField(columnName = "Date")
	private Date date;

	@DatabaseField(columnName = "Read")
	private boolean read = false;

	@DatabaseField(columnName = "ShowInMain")
	private boolean showInMain = false;

	/**
	 * Nullable foreign reference. A null message is written as a null Parcelable and read back as
	 * null by the Parcel constructor.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, canBeNull = true)
	private NotificationMessage message = null;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, canBeNull = true)
	private NotificationMessage returnedMessage = null;

	public PushNotificationObject(){}

	/**
	 * The read order must match writeToParcel: alert, callType, callId, date millis, message,
	 * returnedMessage, read, showInMain.
	 */
	public PushNotificationObject(Parcel source) {

		alert = source.readString();
		callType = source.readInt();
		callId = source.readString();
		date = new Date(source.readLong());
		message = source.readParcelable(NotificationMessage.class.getClassLoader());
		returnedMessage = source.readParcelable(NotificationMessage.class.getClassLoader());
		read = source.readByte() != 0;
		showInMain = source.readByte() != 0;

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
		// Calls getTime on date, so date must be set before this object is parceled; it travels as
		// epoch milliseconds.
		dest.writeLong(date.getTime());
		dest.writeParcelable(message, 0);
		dest.writeParcelable(returnedMessage, 0);
		// Each boolean is written as one byte, 1 or 0, and the constructor treats any nonzero byte
		// as true.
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
