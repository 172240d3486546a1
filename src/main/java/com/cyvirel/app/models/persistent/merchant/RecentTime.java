/*
 * Persisted recent-time choice made of a filter value with fa and en descriptions, filled by
 * parseRecentTime from one comma-separated string.
 */
package com.cyvirel.app.models.persistent.merchant;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "RecentTime")
public class RecentTime implements Serializable {
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "filter")
    private String filter;

    @DatabaseField(columnName = "desc_fa")
    private String desc_FA;

    @DatabaseField(columnName = "desc_en")
    private String desc_EN;

    /**
     * Needs three fields: "x,y,z" sets filter x, fa y, en z. Nothing is caught, so fewer fields
     * throw after earlier ones are set, and split drops trailing empties, so "x,y," throws too.
     * Extra fields are ignored.
     */
    public void parseRecentTime(String recentTimeRaw) {
        String[] tmp = recentTimeRaw.split(",");
        this.filter = tmp[0];
        this.desc_FA = tmp[1];
        this.desc_EN = tmp[2];
    }


    public String getDescEn() {
        return desc_EN;
    }

    public String getDescFa() {
        return desc_FA;
    }

    public String getFilter() {
        return filter;
    }
}
