/*
 * Maps one row of the ORMLite table "parking": a parking's Persian and English name, address and
 * city name, plus its parking id, city id and reservable flag. Each column name is kept in a
 * public constant that both the table and field annotations use, so other code can build queries
 * from the same constants instead of repeating literal strings. The fields are public and also
 * exposed through plain getters and setters.
 */
package com.cyvirel.app.models.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ParkingRecord.TABLE_NAME)
public class ParkingRecord {

    public static final int DBCreationVersion = 26;
    /**
     * Table name of this entity
     */
    public static final String TABLE_NAME = "parking";
    /**
     * Row id column name
     */
    public static final String COLUMN_NAME_ROW_ID = "id";
    /**
     * Persian name column name
     */
    public static final String COLUMN_NAME_PARKING_NAME_FA = "pnfa";
    /**
     * English name column name
     */
    public static final String COLUMN_NAME_PARKING_NAME_EN = "pnen";
    /**
     * Persian address column name
     */
    public static final String COLUMN_NAME_ADDRESS_FA = "addfa";
    /**
     * English address column name
     */
    public static final String COLUMN_NAME_ADDRESS_EN = "adden";
    /**
     * Persian name of city column name
     */
    public static final String COLUMN_NAME_CITY_NAME_FA = "cnfa";
    /**
     * English name of city column name
     */
    public static final String COLUMN_NAME_CITY_NAME_EN = "cnen";
    /**
     * Parking id column name
     */
    public static final String COLUMN_NAME_PARKING_ID = "pId";
    /**
     * Parking city id column name
     */
    public static final String COLUMN_NAME_PARKING_CITY_ID = "pcId";
    /**
     * Parking reservable column name
     */
    public static final String COLUMN_NAME_IS_RESERVABLE = "reservable";

    /**
     * The database fills this row id on insert; it is separate from parkingId, which is stored as
     * ordinary data.
     */
    @DatabaseField(columnName = COLUMN_NAME_ROW_ID, generatedId = true)
    public Long rowId;

    @DatabaseField(columnName = COLUMN_NAME_PARKING_NAME_FA)
    public String parkingNameFa;

    @DatabaseField(columnName = COLUMN_NAME_PARKING_NAME_EN)
    public String parkingNameEn;

    @DatabaseField(columnName = COLUMN_NAME_ADDRESS_FA)
    public String addressFa;

    @DatabaseField(columnName = COLUMN_NAME_ADDRESS_EN)
    public String addressEn;

    @DatabaseField(columnName = COLUMN_NAME_CITY_NAME_FA)
    public String cityNameFa;

    @DatabaseField(columnName = COLUMN_NAME_CITY_NAME_EN)
    public String cityNameEn;

    /**
     * No unique constraint is declared, so the same parkingId can appear in more than one row, and
     * the boxed type allows null.
     */
    @DatabaseField(columnName = COLUMN_NAME_PARKING_ID)
    public Long parkingId;

    @DatabaseField(columnName = COLUMN_NAME_PARKING_CITY_ID)
    public Long parkingCityId;

    /**
     * A primitive boolean, so it reads false when never set and cannot be null, unlike the boxed
     * ids.
     */
    @DatabaseField(columnName = COLUMN_NAME_IS_RESERVABLE)
    public boolean reservable;

    /**
     * The accessors read and write the public fields directly with no checks, so null or empty
     * text passes through unchanged.
     */
    public String getAddressEn() {
        return addressEn;
    }

    public String getAddressFa() {
        return addressFa;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public String getCityNameFa() {
        return cityNameFa;
    }

    public Long getParkingCityId() {
        return parkingCityId;
    }

    public Long getParkingId() {
        return parkingId;
    }

    public String getParkingNameEn() {
        return parkingNameEn;
    }

    public String getParkingNameFa() {
        return parkingNameFa;
    }

    public boolean isReservable() {
        return reservable;
    }

    public void setAddressEn(String addressEn) {
        this.addressEn = addressEn;
    }

    public void setAddressFa(String addressFa) {
        this.addressFa = addressFa;
    }

    public void setCityNameEn(String cityNameEn) {
        this.cityNameEn = cityNameEn;
    }

    public void setCityNameFa(String cityNameFa) {
        this.cityNameFa = cityNameFa;
    }

    /**
     * The boxed id setters accept null, which ORMLite stores as a NULL column value.
     */
    public void setParkingCityId(Long parkingCityId) {
        this.parkingCityId = parkingCityId;
    }

    public void setParkingId(Long parkingId) {
        this.parkingId = parkingId;
    }

    public void setParkingNameEn(String parkingNameEn) {
        this.parkingNameEn = parkingNameEn;
    }

    public void setParkingNameFa(String parkingNameFa) {
        this.parkingNameFa = parkingNameFa;
    }

    /**
     * Accepts a primitive, so reservable always holds true or false.
     */
    public void setReservable(boolean reservable) {
        this.reservable = reservable;
    }
}
