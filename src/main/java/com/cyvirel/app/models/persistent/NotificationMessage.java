/*
 * Persists a notification message row with an opcode and text, and passes it between components as
 * a Parcelable. Only opCode and text are parceled, so a copy rebuilt from a Parcel has id 0 and no
 * database identity.
 */
package com.cyvirel.app.models.persistent;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Messages")
public class NotificationMessage implements Parcelable{

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "OpCode")
	private int opCode;

	@DatabaseField(columnName = "Text")
	private String text;

	public NotificationMessage(){}

	/**
	 * Reads fields in the same order writeToParcel writes them: opCode first, then text.
	 */
	public NotificationMessage(Parcel source) {

		opCode = source.readInt();
		text = source.readString();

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
