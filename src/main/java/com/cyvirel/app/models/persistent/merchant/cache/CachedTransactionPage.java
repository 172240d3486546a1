/*
 * ORMLite row caching one page of transaction results for a filter. The filter is a foreign
 * HashFilter row. The page stores start, last and mid IDs, latest and oldest dates, a next record
 * ID, a next cache ID, an update time, and a list of extra strings kept as JSON text. setExtraData
 * and getExtraDataArray convert that list to and from the JSON string.
 */
package com.cyvirel.app.models.persistent.merchant.cache;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

@DatabaseTable(tableName = "CachedTransactionPages")
public class CachedTransactionPage {

    @DatabaseField(columnName = "cache_id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "next_cache_id")
    private long nextCacheId;

    /**
     * foreignAutoCreate inserts the HashFilter when this page is saved and the filter has no ID
     * yet. foreignAutoRefresh loads all of the filter's fields whenever the page is queried.
     */
    @DatabaseField(columnName = "filter_id",
            foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private HashFilter filter;

    /**
     * The boxed Long columns (nextRecordId, midId and both dates) can hold null. The primitive ID
     * columns read as 0 when they have never been set.
     */
    @DatabaseField(columnName = "next_record_id")
    private Long nextRecordId;

    @DatabaseField(columnName = "extra_data")
    private String extraData;

    @DatabaseField(columnName = "start_id")
    private long startId;

    @DatabaseField(columnName = "last_id")
    private long lastId;

    @DatabaseField(columnName = "mid_id")
    private Long midId;

    @DatabaseField(columnName = "latest_date")
    private Long latestDate;

    @DatabaseField(columnName = "oldest_date")
    private Long oldestDate;

    /**
     * DATE_LONG stores the update date as a long of epoch milliseconds rather than as a formatted
     * string.
     */
    @DatabaseField(columnName = "update_date", dataType = DataType.DATE_LONG)
    private Date updateDate;

    public Long getNextRecordId() {
        return nextRecordId;
    }

    public Long getLatestDate() {
        return latestDate;
    }

    public Long getOldestDate() {
        return oldestDate;
    }

    public long getLastId() {
        return lastId;
    }

    public long getStartId() {
        return startId;
    }

    /**
     * Reverses setExtraData by parsing the stored JSON text back into strings, so "[\"a\",\"b\"]"
     * yields {"a","b"}. It throws JSONException when the text is not a JSON array.
     */
    public String[] getExtraDataArray() throws JSONException {
        JSONArray jsonArray = new JSONArray(this.extraData);
        String[] result = new String[jsonArray.length()];
        for(int i = 0; i < jsonArray.length(); i++) {
            result[i] = jsonArray.getString(i);
        }
        return result;
    }

    public void setFilter(HashFilter filter) {
        this.filter = filter;
    }

    public void setStartId(long startId) {
        this.startId = startId;
    }

    public void setLatestDate(Long latestDate) {
        this.latestDate = latestDate;
    }

    public void setMidId(Long midId) {
        this.midId = midId;
    }

    /**
     * A null argument is stored as "[]", so reading it back gives an empty array instead of null.
     */
    public void setExtraData(String[] extraData) {
        JSONArray jsonArray = new JSONArray();
        if(extraData != null) {
            for (String data : extraData) {
                jsonArray.put(data);
            }
        }
        this.extraData = jsonArray.toString();
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public void setOldestDate(Long oldestDate) {
        this.oldestDate = oldestDate;
    }

    public void setNextRecordId(Long nextRecordId) {
        this.nextRecordId = nextRecordId;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
