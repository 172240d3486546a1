/*
 * Stores a train ticket as an ORMLite row in the rajaTicket table and also lets it pass between
 * Android components as a Parcelable. Most fields are filled through setters, while the full
 * ticket detail is kept as a JSON string in ticketInfo and decoded on demand by parseTicketInfo.
 * The Parcel constructor and writeToParcel must read and write fields in exactly the same order.
 * Each of the three nullable Long ids is preceded by a presence byte. Natural ordering puts the
 * highest database row id first.
 */
package com.cyvirel.app.models.persistent;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyvirel.app.mvp.raja.RajaTicketViewDetailResponse;

import ir.welvotra.android.core.json.Json;

@DatabaseTable(tableName = "rajaTicket")
public class RajaTicketRecord implements Parcelable, Comparable<RajaTicketRecord> {

    /**
     * Assigned by the database on insert, so it stays null on a record that was never saved;
     * compareTo depends on it being set.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private Long rowId;

    @DatabaseField(columnName = "ticketId")
    private Long ticketId;

    @DatabaseField(columnName = "transId")
    private Long transId;

    @DatabaseField(columnName = "moveDate")
    private String moveDate;

    @DatabaseField(columnName = "moveTime")
    private String moveTime;

    @DatabaseField(columnName = "isDeparture")
    private boolean isDeparture;

    @DatabaseField(columnName = "source")
    private String sourceStation;

    @DatabaseField(columnName = "destination")
    private String destinationStation;

    @DatabaseField(columnName = "wagonType")
    private String wagonType;

    @DatabaseField(columnName = "ticketCount")
    private int ticketCount;

    @DatabaseField(columnName = "price")
    private String price;

    @DatabaseField(columnName = "ticketInfo")
    private String ticketInfo;

    @DatabaseField(columnName = "expireTime")
    private long expireTime;

    /**
     * Android's Parcelable contract requires this; the framework uses it to rebuild records, and
     * it delegates to the Parcel constructor.
     */
    public static final Creator<RajaTicketRecord> CREATOR = new Creator<RajaTicketRecord>() {
        @Override
        public RajaTicketRecord createFromParcel(Parcel in) {
            return new RajaTicketRecord(in);
        }

        @Override
        public RajaTicketRecord[] newArray(int size) {
            return new RajaTicketRecord[size];
        }
    };

    public void setDeparture(boolean departure) {
        isDeparture = departure;
    }

    public void setDestinationStation(String destinationStation) {
        this.destinationStation = destinationStation;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setMoveDate(String moveDate) {
        this.moveDate = moveDate;
    }

    public void setMoveTime(String moveTime) {
        this.moveTime = moveTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSourceStation(String sourceStation) {
        this.sourceStation = sourceStation;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketInfo(String ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    /**
     * Compare by rowId, in descending order.
     *
     * @param another the object to compare to this instance.
     */
    @Override
    public int compareTo(RajaTicketRecord another) {
        // The operands are swapped so a larger rowId sorts first, e.g. rows 3 and 7 sort as 7, 3.
        // Both rowIds must be non-null, or unboxing throws a NullPointerException, so compare only
        // records that have been saved or loaded.
        return another.rowId.compareTo(this.rowId);
    }

    public String getTicketInfo() {
        return ticketInfo;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }

    public void setWagonType(String wagonType) {
        this.wagonType = wagonType;
    }

    public RajaTicketViewDetailResponse parseTicketInfo() {
        // A record without ticket info yields null, not an exception, so callers must null-check
        // the result.
        if (this.ticketInfo == null) {
            return null;
        }

        // The stored JSON is parsed again on every call; no decoded copy is kept.
        return (RajaTicketViewDetailResponse) Json.fromJson(ticketInfo, RajaTicketViewDetailResponse.class);
    }

    /**
     * No-arg constructor for ORMLite, which builds rows reflectively.
     */
    @SuppressWarnings("unused")
    public RajaTicketRecord() {
    }

    /**
     * Every other field keeps its default until a setter is called, and rowId stays null until the
     * record is persisted.
     */
    public RajaTicketRecord(Long ticketId, String ticketInfo) {
        this.ticketId = ticketId;
        this.ticketInfo = ticketInfo;
    }

    /**
     * The read order mirrors writeToParcel field for field; any change on one side must be made on
     * the other, or every later value is misread.
     */
    public RajaTicketRecord(Parcel in) {
        moveDate = in.readString();
        moveTime = in.readString();
        sourceStation = in.readString();
        destinationStation = in.readString();
        wagonType = in.readString();
        ticketCount = in.readInt();
        price = in.readString();
        ticketInfo = in.readString();
        expireTime = in.readLong();
        // The boolean travels as one byte: 0 is false and anything else is true.
        isDeparture = (in.readByte() != 0);

        // Each nullable id is guarded by a flag byte; 1 means a long follows, and otherwise no
        // long is read and the id stays null.
        if (in.readByte() == 1) {
            transId = in.readLong();
        }

        if (in.readByte() == 1) {
            ticketId = in.readLong();
        }

        if (in.readByte() == 1) {
            rowId = in.readLong();
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moveDate);
        dest.writeString(moveTime);
        dest.writeString(sourceStation);
        dest.writeString(destinationStation);
        dest.writeString(wagonType);
        dest.writeInt(ticketCount);
        dest.writeString(price);
        dest.writeString(ticketInfo);
        dest.writeLong(expireTime);
        dest.writeByte((byte) (isDeparture ? 1 : 0));
        // The presence flag is written first because writeLong takes a primitive, and unboxing a
        // null Long would throw.
        dest.writeByte((byte) (transId == null ? 0 : 1));

        if (transId != null) {
            dest.writeLong(transId);
        }

        dest.writeByte((byte) (ticketId == null ? 0 : 1));

        if (ticketId != null) {
            dest.writeLong(ticketId);
        }

        dest.writeByte((byte) (rowId == null ? 0 : 1));

        if (rowId != null) {
            dest.writeLong(rowId);
        }
    }
}
