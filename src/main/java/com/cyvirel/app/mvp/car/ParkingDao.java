package com.cyvirel.app.mvp.car;

import com.cyvirel.app.models.car.ParkingModel;
import com.cyvirel.app.models.persistent.ParkingRecord;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import db.dao.BaseDao;
import parking.ParkingInfo;

/**
 * The stored parking list (table parking, ParkingRecord), read a page at a time in the order the
 * list shows it: by city, then by name. A parking is shown in the app's language (its Persian or
 * English name, address and city); the search text is matched against both names. The table is
 * made on first use.
 */
public class ParkingDao extends BaseDao<ParkingRecord> {

    public ParkingDao(OrmLiteSqliteOpenHelper helper) {
        super(helper, ParkingRecord.class);
    }

    public void ensureTable() throws SQLException {
        TableUtils.createTableIfNotExists(getConnectionSource2(), ParkingRecord.class);
    }

    /**
     * One page of parkings: those whose name holds searchText (all when it is null), only the
     * reservable ones when reservableOnly is set, from row offset, at most limit rows.
     */
    public List<ParkingModel> findPage(String searchText, boolean reservableOnly, long offset, long limit,
                                       boolean persian) throws SQLException {
        ensureTable();
        QueryBuilder<ParkingRecord, Object> builder = newQueryBuilder();
        Where<ParkingRecord, Object> where = builder.where();
        // a clause that holds for every row, joined with the optional ones below
        where.isNotNull(ParkingRecord.COLUMN_NAME_ROW_ID);
        int clauses = 1;
        if (reservableOnly) {
            where.eq(ParkingRecord.COLUMN_NAME_IS_RESERVABLE, true);
            clauses++;
        }
        if (searchText != null) {
            where.like(ParkingRecord.COLUMN_NAME_PARKING_NAME_FA, new SelectArg("%" + searchText + "%"));
            where.like(ParkingRecord.COLUMN_NAME_PARKING_NAME_EN, new SelectArg("%" + searchText + "%"));
            where.or(2);
            clauses++;
        }
        if (clauses > 1) {
            where.and(clauses);
        }
        builder.orderBy(ParkingRecord.COLUMN_NAME_PARKING_CITY_ID, true)
                .orderBy(persian ? ParkingRecord.COLUMN_NAME_PARKING_NAME_FA : ParkingRecord.COLUMN_NAME_PARKING_NAME_EN, true)
                .offset(offset)
                .limit(limit);
        List<ParkingModel> parkings = new ArrayList<>();
        for (ParkingRecord record : query(builder.prepare())) {
            parkings.add(toModel(record, persian));
        }
        return parkings;
    }

    public static ParkingModel toModel(ParkingRecord record, boolean persian) {
        ParkingInfo info = new ParkingInfo();
        info.setParkingId(record.getParkingId() == null ? 0 : record.getParkingId());
        info.setCategoryId(record.getParkingCityId() == null ? 0 : record.getParkingCityId());
        info.setCategoryName(persian ? record.getCityNameFa() : record.getCityNameEn());
        info.setName(persian ? record.getParkingNameFa() : record.getParkingNameEn());
        info.setAddress(persian ? record.getAddressFa() : record.getAddressEn());
        info.setReservable(record.isReservable());
        return ParkingModel.fromLibraryItem(info);
    }
}
